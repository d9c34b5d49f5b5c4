#!/bin/bash
# Unpacks every .aar listed in target/aars.txt, puts its classes.jar (+ libs/*.jar) into target/classes,
# then runs Debian's aapt (v1) once: R.java for the app + every library package, and target/resources.ap_.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
M=src/main/AndroidManifest.xml; R=src/main/res; A=src/main/assets
# up to date? (same aar list, no input newer than the resources apk) -> nothing to do
if [ -f "$T/resources.ap_" ] && cmp -s "$T/aars.txt" "$T/aars.done" &&
   [ -z "$(find $R $M $( [ -d $A ] && echo $A) "$0" -newer "$T/resources.ap_" 2>/dev/null | head -1)" ]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf "$T/aars" "$T/generated-sources/aapt"
mkdir -p "$T/aars" "$T/generated-sources/aapt" "$T/classes"
RES=(-S $R)
PKGS=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d="$T/aars/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    rm -rf "$d"/res/*-v3[1-9]*   # API 31+ qualified resources reference attrs/colors missing from API 29 framework-res
    # aapt v1 can't parse some things newer AGP writes into values*.xml:
    #   <id name="x"/>  -> <item type="id" name="x"/>
    #   <attr format="float" name="android:alpha"/>  (format on a framework attr) -> drop the format
    #   <dimen name="x">30%</dimen> (fraction in a dimen, material 1.6.0) -> <item type="dimen" format="fraction">
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    RES+=(-S "$d/res")
  fi
  # only libraries that have resources need their own R class
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt v1 needs an id declared before a layout uses @id/x (aapt2 doesn't): declare every id from the
# libraries' R.txt in one extra resource dir, passed last
mkdir -p "$T/aars/_ids/res/values"
{ echo '<resources>'
  cat "$T"/aars/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/aars/_ids/res/values/ids.xml"
RES+=(-S "$T/aars/_ids/res")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d $A ] && ASSETS=(-A $A)
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $M -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
cp "$T/aars.txt" "$T/aars.done"
