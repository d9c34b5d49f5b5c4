/*
 * Binds AdDetailsActivity's fields to views found in a source view and wires five click handlers
 * to its methods; unbind undoes all of it, once. The constructor looks up every ID and fails at
 * once if a required view is missing or of the wrong type, so a layout change shows up when the
 * screen opens. Clickable views are also kept in this object's own fields, because unbind needs
 * them to detach the listeners after the activity's fields are cleared.
 */
package ir.a2020.amlak;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it must call unbind once when the
 * activity's views are no longer used.
 */
public class AdDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AdDetailsActivity target;

  /**
   * Kept so unbind can remove its listener; the report button has no field on the activity.
   */
  private View view_actDet_btnReport;

  /**
   * Kept here as well as in _btnBookmark, so unbind can still detach its listener after that field
   * is nulled.
   */
  private View view_actDet_btnBookmark;

  /**
   * The share button, kept for the same reason.
   */
  private View view_actDet_btnShare;

  /**
   * The real-estate row is both a field and a click target, so it is also kept here.
   */
  private View view_actDet_linearRelRealEstateLayout;

  /**
   * Like the report button, the call button exists only as a click target.
   */
  private View view_actDet_btnCallAmlak;

  /**
   * target is final because each anonymous listener captures it.
   */
  public AdDetailsActivity_ViewBinding(final AdDetailsActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: found untyped, cast for the field, stored, then
    // given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description, when the ID is
    // missing from source or the view is of another type.
    target.actDet_RelLoadingA2 = Utils.findRequiredViewAsType(source, R.id.actDet_RelLoadingA2, "field 'actDet_RelLoadingA2'", RelativeLayout.class);
    // An ID with another screen's prefix still works; only its presence inside source matters.
    target.FrgHome_RelSlider2 = Utils.findRequiredViewAsType(source, R.id.FrgHome_RelSlider2, "field 'FrgHome_RelSlider2'", RelativeLayout.class);
    // The description names both the field and the method, and is used only in the error text.
    view = Utils.findRequiredView(source, R.id.actDet_btnShare, "field 'actDet_btnShare' and method 'onClick_btnShare'");
    // castView checks the type, while the untyped view stays in the local for the listener.
    target.actDet_btnShare = Utils.castView(view, R.id.actDet_btnShare, "field 'actDet_btnShare'", ImageView.class);
    // Stored before the listener is set, so unbind can always find it.
    view_actDet_btnShare = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until the main
    // thread has run a posted reset. A fast double tap therefore calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls straight into the activity; click handlers run on the main thread.
        target.onClick_btnShare();
      }
    });
    // The field is _btnBookmark though the ID is actDet_btnBookmark. The binding goes by ID; the
    // quoted name only labels errors.
    view = Utils.findRequiredView(source, R.id.actDet_btnBookmark, "field '_btnBookmark' and method 'onClick_btnBookmark'");
    // The layout must use FloatingActionButton here, or castView throws.
    target._btnBookmark = Utils.castView(view, R.id.actDet_btnBookmark, "field '_btnBookmark'", FloatingActionButton.class);
    view_actDet_btnBookmark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs at most once per debounce window, so a quick double tap doesn't repeat the bookmark
        // action.
        target.onClick_btnBookmark();
      }
    });
    // Field and ID names differ from here on, and IDs often end in 2. Each pairing is fixed by its
    // own line, not derived from the names.
    target._RelAdvertiseCategoryId = Utils.findRequiredViewAsType(source, R.id.actDet_RelAdvertiseCategoryId2, "field '_RelAdvertiseCategoryId'", RelativeLayout.class);
    target._RelAdvertiseType = Utils.findRequiredViewAsType(source, R.id.actDet_RelAdvertiseType2, "field '_RelAdvertiseType'", RelativeLayout.class);
    target._RelAdvertiseLimitedArea = Utils.findRequiredViewAsType(source, R.id.actDet_RelAdvertiseLimitedArea2, "field '_RelAdvertiseLimitedArea'", RelativeLayout.class);
    target._RelAdvertiserType = Utils.findRequiredViewAsType(source, R.id.actDet_RelAdvertiserType2, "field '_RelAdvertiserType'", RelativeLayout.class);
    target._RelDocumentType = Utils.findRequiredViewAsType(source, R.id.actDet_RelDocumentType2, "field '_RelDocumentType'", RelativeLayout.class);
    target._RelIsSuburb = Utils.findRequiredViewAsType(source, R.id.actDet_RelIsSuburb2, "field '_RelIsSuburb'", RelativeLayout.class);
    target._RelWantToExchange = Utils.findRequiredViewAsType(source, R.id.actDet_RelWantToExchange2, "field '_RelWantToExchange'", RelativeLayout.class);
    target._RelSkylightType = Utils.findRequiredViewAsType(source, R.id.actDet_RelSkylightType2, "field '_RelSkylightType'", RelativeLayout.class);
    target._RelAreaSize = Utils.findRequiredViewAsType(source, R.id.actDet_RelAreaSize2, "field '_RelAreaSize'", RelativeLayout.class);
    target._RelConstructionYear = Utils.findRequiredViewAsType(source, R.id.actDet_RelConstructionYear2, "field '_RelConstructionYear'", RelativeLayout.class);
    // These two IDs drop the 2 suffix; renaming either one in the layout needs its own line
    // changed.
    target._RelNumberOfRooms = Utils.findRequiredViewAsType(source, R.id.actDet_RelNumberOfRoom, "field '_RelNumberOfRooms'", RelativeLayout.class);
    target._RelNumberOfFloor = Utils.findRequiredViewAsType(source, R.id.actDet_RelNumberOfFloor, "field '_RelNumberOfFloor'", RelativeLayout.class);
    target._RelEvacuating = Utils.findRequiredViewAsType(source, R.id.actDet_RelEvacuating2, "field '_RelEvacuating'", RelativeLayout.class);
    target._RelDoorFromBuilding = Utils.findRequiredViewAsType(source, R.id.actDet_RelDoorFromBuilding2, "field '_RelDoorFromBuilding'", RelativeLayout.class);
    target._RelAlleyWidth = Utils.findRequiredViewAsType(source, R.id.actDet_RelAlleyWidth2, "field '_RelAlleyWidth'", RelativeLayout.class);
    target._RelPropertyWidth = Utils.findRequiredViewAsType(source, R.id.actDet_RelPropertyWidth2, "field '_RelPropertyWidth'", RelativeLayout.class);
    target._RelPropertyCriterion = Utils.findRequiredViewAsType(source, R.id.actDet_RelPropertyCriterion2, "field '_RelPropertyCriterion'", RelativeLayout.class);
    target._RelIsOfficialDocument = Utils.findRequiredViewAsType(source, R.id.actDet_RelIsOfficialDocument2, "field '_RelIsOfficialDocument'", RelativeLayout.class);
    target._RelNumberOfUnits = Utils.findRequiredViewAsType(source, R.id.actDet_RelNumberOfUnits2, "field '_RelNumberOfUnits'", RelativeLayout.class);
    target._RelPrice = Utils.findRequiredViewAsType(source, R.id.actDet_RelPrice2, "field '_RelPrice'", RelativeLayout.class);
    target._RelRentPrice = Utils.findRequiredViewAsType(source, R.id.actDet_RelRentPrice2, "field '_RelRentPrice'", RelativeLayout.class);
    target._RelMortgagePrice = Utils.findRequiredViewAsType(source, R.id.actDet_RelMortgagePrice2, "field '_RelMortgagePrice'", RelativeLayout.class);
    // TextView fields follow; a view of another class under the same ID fails the type check.
    target._txtAdvertiseTitle = Utils.findRequiredViewAsType(source, R.id.actDet_txtAdvertiseTitle, "field '_txtAdvertiseTitle'", TextView.class);
    target._txtAdvertiseDescription = Utils.findRequiredViewAsType(source, R.id.actDet_txtAdvertiseDescription, "field '_txtAdvertiseDescription'", TextView.class);
    target._txtAdvertiseType = Utils.findRequiredViewAsType(source, R.id.actDet_txtAdvertiseType, "field '_txtAdvertiseType'", TextView.class);
    target._txtAdvertiseLimitedArea = Utils.findRequiredViewAsType(source, R.id.actDet_txtAdvertiseLimitedArea, "field '_txtAdvertiseLimitedArea'", TextView.class);
    target._txtAdvertiseLimitedArea1 = Utils.findRequiredViewAsType(source, R.id.actDet_txtAdvertiseLimitedArea1, "field '_txtAdvertiseLimitedArea1'", TextView.class);
    target._txtAdvertiserType = Utils.findRequiredViewAsType(source, R.id.actDet_txtAdvertiserType, "field '_txtAdvertiserType'", TextView.class);
    target._txtDocumentType = Utils.findRequiredViewAsType(source, R.id.actDet_txtDocumentType, "field '_txtDocumentType'", TextView.class);
    target._txtIsSuburb = Utils.findRequiredViewAsType(source, R.id.actDet_txtIsSuburb, "field '_txtIsSuburb'", TextView.class);
    target._txtTime = Utils.findRequiredViewAsType(source, R.id.actDet_txtTime, "field '_txtTime'", TextView.class);
    target._txtWantToExchange = Utils.findRequiredViewAsType(source, R.id.actDet_txtWantToExchange, "field '_txtWantToExchange'", TextView.class);
    target._txtAdvertiseId = Utils.findRequiredViewAsType(source, R.id.actDet_txtAdvertiseId, "field '_txtAdvertiseId'", TextView.class);
    target._txtAdvertiseCategoryId = Utils.findRequiredViewAsType(source, R.id.actDet_txtAdvertiseCategoryId, "field '_txtAdvertiseCategoryId'", TextView.class);
    target._txtSkylightType = Utils.findRequiredViewAsType(source, R.id.actDet_txtSkylightType, "field '_txtSkylightType'", TextView.class);
    // These IDs have no actDet_ prefix, so they must be unique within the whole source view, since
    // the first match is the one taken.
    target._txtNumberOfRooms = Utils.findRequiredViewAsType(source, R.id.txtNumberOfRooms, "field '_txtNumberOfRooms'", TextView.class);
    target._txtNumberOfFloor = Utils.findRequiredViewAsType(source, R.id.txtNumberOfFloor, "field '_txtNumberOfFloor'", TextView.class);
    target._txtEvacuating = Utils.findRequiredViewAsType(source, R.id.txtEvacuating, "field '_txtEvacuating'", TextView.class);
    target._txtDoorFromBuilding = Utils.findRequiredViewAsType(source, R.id.txtDoorFromBuilding, "field '_txtDoorFromBuilding'", TextView.class);
    target._lblDoorFromBuilding = Utils.findRequiredViewAsType(source, R.id.lblDoorFromBuilding, "field '_lblDoorFromBuilding'", TextView.class);
    target._txtAlleyWidth = Utils.findRequiredViewAsType(source, R.id.txtAlleyWidth, "field '_txtAlleyWidth'", TextView.class);
    target._txtPropertyWidth = Utils.findRequiredViewAsType(source, R.id.txtPropertyWidth, "field '_txtPropertyWidth'", TextView.class);
    target._txtPropertyCriterion = Utils.findRequiredViewAsType(source, R.id.txtPropertyCriterion, "field '_txtPropertyCriterion'", TextView.class);
    target._txtIsOfficialDocument = Utils.findRequiredViewAsType(source, R.id.txtIsOfficialDocument, "field '_txtIsOfficialDocument'", TextView.class);
    target._txtNumberOfUnits = Utils.findRequiredViewAsType(source, R.id.txtNumberOfUnits, "field '_txtNumberOfUnits'", TextView.class);
    target._txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field '_txtPrice'", TextView.class);
    target._txtAreaSizePrice = Utils.findRequiredViewAsType(source, R.id.txtAreaSizePrice, "field '_txtAreaSizePrice'", TextView.class);
    // lin_price2 is a RelativeLayout while lin_price is a LinearLayout; each type must match its
    // layout tag.
    target.lin_price2 = Utils.findRequiredViewAsType(source, R.id.lin_price2, "field 'lin_price2'", RelativeLayout.class);
    target.lin_price = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'lin_price'", LinearLayout.class);
    target._lblPriceT = Utils.findRequiredViewAsType(source, R.id.lblPriceT, "field '_lblPriceT'", TextView.class);
    target._txtRentPrice = Utils.findRequiredViewAsType(source, R.id.txtRentPrice, "field '_txtRentPrice'", TextView.class);
    target._lblRentPriceT = Utils.findRequiredViewAsType(source, R.id.lblRentPriceT, "field '_lblRentPriceT'", TextView.class);
    target.lin_RentPrice = Utils.findRequiredViewAsType(source, R.id.lin_RentPrice, "field 'lin_RentPrice'", LinearLayout.class);
    // Rent and mortgage each bind a value text, a label and a container.
    target._txtMortgagePrice = Utils.findRequiredViewAsType(source, R.id.txtMortgagePrice, "field '_txtMortgagePrice'", TextView.class);
    target._lblMortgagePriceT = Utils.findRequiredViewAsType(source, R.id.lblMortgagePriceT, "field '_lblMortgagePriceT'", TextView.class);
    target.lin_MortgagePrice = Utils.findRequiredViewAsType(source, R.id.lin_MortgagePrice, "field 'lin_MortgagePrice'", LinearLayout.class);
    target._txtConstructionYear = Utils.findRequiredViewAsType(source, R.id.actDet_txtConstructionYear, "field '_txtConstructionYear'", TextView.class);
    // Field names follow the content and IDs don't: AdgridRau31 is lin_ConstructionYear, and
    // AdgridR_AdvertSize is lin_AreaSize.
    target.lin_ConstructionYear = Utils.findRequiredViewAsType(source, R.id.AdgridRau31, "field 'lin_ConstructionYear'", LinearLayout.class);
    target.lin_AreaSize = Utils.findRequiredViewAsType(source, R.id.AdgridR_AdvertSize, "field 'lin_AreaSize'", LinearLayout.class);
    target._txtAreaSize = Utils.findRequiredViewAsType(source, R.id.actDet_txtAreaSize, "field '_txtAreaSize'", TextView.class);
    target.lin_ShareBookmark = Utils.findRequiredViewAsType(source, R.id.AdgridBtnRuQR1, "field 'lin_ShareBookmark'", LinearLayout.class);
    // The agency logo, title and slogan come from adDet_ IDs, a prefix unlike the rest.
    target.agencyLogo = Utils.findRequiredViewAsType(source, R.id.adDet_agencyImg, "field 'agencyLogo'", ImageView.class);
    target.agencyTitle = Utils.findRequiredViewAsType(source, R.id.adDet_agencyTitle, "field 'agencyTitle'", TextView.class);
    target.agencySlogan = Utils.findRequiredViewAsType(source, R.id.adDet_agencySlogan, "field 'agencySlogan'", TextView.class);
    // Only the inner layout below gets a listener.
    target.realEstateLayoutParent = Utils.findRequiredViewAsType(source, R.id.actDet_RelRealEstateLayout, "field 'realEstateLayoutParent'", RelativeLayout.class);
    // Both a field and a click target, so it is found untyped and cast, like the share and
    // bookmark buttons.
    view = Utils.findRequiredView(source, R.id.actDet_linearRelRealEstateLayout, "field 'realEstateLayout' and method 'onClick_RealEstateLayout'");
    target.realEstateLayout = Utils.castView(view, R.id.actDet_linearRelRealEstateLayout, "field 'realEstateLayout'", LinearLayout.class);
    view_actDet_linearRelRealEstateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Fires for taps anywhere in this layout that no clickable child consumes.
        target.onClick_RealEstateLayout();
      }
    });
    // Method-only binding: no field receives this view, so the activity reaches it only through
    // onClick_btnReport.
    view = Utils.findRequiredView(source, R.id.actDet_btnReport, "method 'onClick_btnReport'");
    view_actDet_btnReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnReport();
      }
    });
    // Same pattern as the report button.
    view = Utils.findRequiredView(source, R.id.actDet_btnCallAmlak, "method 'onClick_btnCallAmlak'");
    view_actDet_btnCallAmlak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnCallAmlak();
      }
    });
  }

  /**
   * Undoes the constructor once. It clears target, nulls each field the constructor set, then
   * detaches the five listeners.
   */
  @Override
  public void unbind() {
    // The local copy lets target be cleared first while the fields are still reachable through it.
    AdDetailsActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity lives on; the activity
    // must not use them after unbind.
    target.actDet_RelLoadingA2 = null;
    target.FrgHome_RelSlider2 = null;
    target.actDet_btnShare = null;
    target._btnBookmark = null;
    target._RelAdvertiseCategoryId = null;
    target._RelAdvertiseType = null;
    target._RelAdvertiseLimitedArea = null;
    target._RelAdvertiserType = null;
    target._RelDocumentType = null;
    target._RelIsSuburb = null;
    target._RelWantToExchange = null;
    target._RelSkylightType = null;
    target._RelAreaSize = null;
    target._RelConstructionYear = null;
    target._RelNumberOfRooms = null;
    target._RelNumberOfFloor = null;
    target._RelEvacuating = null;
    target._RelDoorFromBuilding = null;
    target._RelAlleyWidth = null;
    target._RelPropertyWidth = null;
    target._RelPropertyCriterion = null;
    target._RelIsOfficialDocument = null;
    target._RelNumberOfUnits = null;
    target._RelPrice = null;
    target._RelRentPrice = null;
    target._RelMortgagePrice = null;
    // Every field assigned in the constructor appears here, so a new binding needs a matching
    // line.
    target._txtAdvertiseTitle = null;
    target._txtAdvertiseDescription = null;
    target._txtAdvertiseType = null;
    target._txtAdvertiseLimitedArea = null;
    target._txtAdvertiseLimitedArea1 = null;
    target._txtAdvertiserType = null;
    target._txtDocumentType = null;
    target._txtIsSuburb = null;
    target._txtTime = null;
    target._txtWantToExchange = null;
    target._txtAdvertiseId = null;
    target._txtAdvertiseCategoryId = null;
    target._txtSkylightType = null;
    target._txtNumberOfRooms = null;
    target._txtNumberOfFloor = null;
    target._txtEvacuating = null;
    target._txtDoorFromBuilding = null;
    target._lblDoorFromBuilding = null;
    target._txtAlleyWidth = null;
    target._txtPropertyWidth = null;
    target._txtPropertyCriterion = null;
    target._txtIsOfficialDocument = null;
    target._txtNumberOfUnits = null;
    target._txtPrice = null;
    target._txtAreaSizePrice = null;
    target.lin_price2 = null;
    target.lin_price = null;
    target._lblPriceT = null;
    target._txtRentPrice = null;
    target._lblRentPriceT = null;
    target.lin_RentPrice = null;
    target._txtMortgagePrice = null;
    target._lblMortgagePriceT = null;
    target.lin_MortgagePrice = null;
    target._txtConstructionYear = null;
    target.lin_ConstructionYear = null;
    target.lin_AreaSize = null;
    target._txtAreaSize = null;
    target.lin_ShareBookmark = null;
    target.agencyLogo = null;
    target.agencyTitle = null;
    target.agencySlogan = null;
    target.realEstateLayoutParent = null;
    // realEstateLayout is nulled here; its listener is removed below.
    target.realEstateLayout = null;

    // Removing each listener drops its captured reference to the activity, which would otherwise
    // stay reachable from the view.
    view_actDet_btnReport.setOnClickListener(null);
    view_actDet_btnReport = null;
    view_actDet_btnBookmark.setOnClickListener(null);
    view_actDet_btnBookmark = null;
    view_actDet_btnShare.setOnClickListener(null);
    view_actDet_btnShare = null;
    // Removed through the kept view, because target.realEstateLayout is already null by now.
    view_actDet_linearRelRealEstateLayout.setOnClickListener(null);
    view_actDet_linearRelRealEstateLayout = null;
    view_actDet_btnCallAmlak.setOnClickListener(null);
    view_actDet_btnCallAmlak = null;
  }
}
