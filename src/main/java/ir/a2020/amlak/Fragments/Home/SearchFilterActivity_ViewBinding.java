package ir.a2020.amlak.Fragments.Home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

/**
 * ButterKnife binding for SearchFilterActivity, written by hand: its fields and the clicks of its
 * rows, clear buttons, choices and the submit and clear-all buttons (ids of activity_search_filter).
 */
public class SearchFilterActivity_ViewBinding implements Unbinder {
  private SearchFilterActivity target;
  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;
  private View view13;
  private View view14;

  public SearchFilterActivity_ViewBinding(final SearchFilterActivity target, View source) {
    this.target = target;

    target._BtnCAdvertiseLimitedArea = Utils.findRequiredViewAsType(source, R.id.btn_CAdvertiseLimitedArea, "field '_BtnCAdvertiseLimitedArea'", ImageView.class);
    target._BtnCPrice = Utils.findRequiredViewAsType(source, R.id.btn_CPrice, "field '_BtnCPrice'", ImageView.class);
    target._BtnCAreaSize = Utils.findRequiredViewAsType(source, R.id.btn_CAreaSize, "field '_BtnCAreaSize'", ImageView.class);
    target._BtnCDocumentType = Utils.findRequiredViewAsType(source, R.id.btn_CDocumentType, "field '_BtnCDocumentType'", ImageView.class);
    target._IconAdvertiseLimitedArea = Utils.findRequiredViewAsType(source, R.id.frg_IconAdvertiseLimitedArea, "field '_IconAdvertiseLimitedArea'", ImageView.class);
    target._IconPrice = Utils.findRequiredViewAsType(source, R.id.frg_IconPrice, "field '_IconPrice'", ImageView.class);
    target._IconAreaSize = Utils.findRequiredViewAsType(source, R.id.frg_IconAreaSize, "field '_IconAreaSize'", ImageView.class);
    target._CheckD1 = Utils.findRequiredViewAsType(source, R.id.frgSearch_CheckD1, "field '_CheckD1'", RadioButton.class);
    target._CheckD2 = Utils.findRequiredViewAsType(source, R.id.frgSearch_CheckD2, "field '_CheckD2'", RadioButton.class);
    target._CheckEvacuating = Utils.findRequiredViewAsType(source, R.id.frgSearch_CheckEvacuating, "field '_CheckEvacuating'", CheckBox.class);
    target._CheckDiamond = Utils.findRequiredViewAsType(source, R.id.frgSearch_CheckDiamond, "field '_CheckDiamond'", CheckBox.class);

    view0 = Utils.findRequiredView(source, R.id.frgSearch_LinAdvertiseCategoryId, "method 'showBottomSheetAdvertiser'");
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheetAdvertiser();
      }
    });
    view1 = Utils.findRequiredView(source, R.id.frgSearch_BtnCAdvertiseCategoryId, "method 'onClick_BtnCAdvertiseCategoryId'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnCAdvertiseCategoryId();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.btn_CAdvertiseLimitedArea, "method 'onClick_BtnCAdvertiseLimitedArea'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnCAdvertiseLimitedArea();
      }
    });
    view3 = Utils.findRequiredView(source, R.id.btn_CPrice, "method 'onClick_BtnCPrice'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnCPrice();
      }
    });
    view4 = Utils.findRequiredView(source, R.id.btn_CAreaSize, "method 'onClick_BtnCAreaSize'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnCAreaSize();
      }
    });
    view5 = Utils.findRequiredView(source, R.id.btn_CDocumentType, "method 'onClick_BtnCDocumentType'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnCDocumentType();
      }
    });
    view6 = Utils.findRequiredView(source, R.id.frgSearch_BtnClearAll, "method 'onClick_BtnClearAllFilters'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnClearAllFilters();
      }
    });
    view7 = Utils.findRequiredView(source, R.id.frgSearch_BtnSubmit, "method 'onClick_BtnSubmitSearch'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnSubmitSearch();
      }
    });
    view8 = Utils.findRequiredView(source, R.id.frgSearch_CheckD1, "method 'onClick_CheckD1'");
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_CheckD1();
      }
    });
    view9 = Utils.findRequiredView(source, R.id.frgSearch_CheckD2, "method 'onClick_CheckD2'");
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_CheckD2();
      }
    });
    view10 = Utils.findRequiredView(source, R.id.frgSearch_CheckEvacuating, "method 'onClick_CheckEvacuating'");
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_CheckEvacuating();
      }
    });
    view11 = Utils.findRequiredView(source, R.id.frgSearch_CheckDiamond, "method 'onClick_CheckDiamond'");
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_CheckDiamond();
      }
    });
    view12 = Utils.findRequiredView(source, R.id.frgSearch_LinAdvertiseLimitedArea, "method 'showBottomSheetAdvertiseLimitedArea'");
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheetAdvertiseLimitedArea();
      }
    });
    view13 = Utils.findRequiredView(source, R.id.frgSearch_LinPrice, "method 'showDialogPrice'");
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogPrice();
      }
    });
    view14 = Utils.findRequiredView(source, R.id.frgSearch_LinAreaSize, "method 'showDialogAreaSize'");
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogAreaSize();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._BtnCAdvertiseLimitedArea = null;
    target._BtnCPrice = null;
    target._BtnCAreaSize = null;
    target._BtnCDocumentType = null;
    target._IconAdvertiseLimitedArea = null;
    target._IconPrice = null;
    target._IconAreaSize = null;
    target._CheckD1 = null;
    target._CheckD2 = null;
    target._CheckEvacuating = null;
    target._CheckDiamond = null;

    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
  }
}
