#!/bin/sh
# Unpacks every AAR that maven-dependency-plugin copied to target/aar, puts its
# classes on the class path (target/classes), runs aapt v1 over the app's and the
# libraries' res/ (R.java into target/generated-sources/r) and writes Robolectric's
# test_config.properties.
set -e
T=${1:-$PWD/target}; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""; P=""
for f in $T/aar/*.aar; do
  d=${f%.aar}
  m=$T/classes/META-INF/aar/${d##*/}  # marks classes already in target/classes
  if ! cmp -s "$f" "$d/.aar" || [ ! -f "$m" ]; then  # new or changed AAR: unpack it again
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; cp "$f" "$d/.aar"
    # resources for API 30+ name framework resources that API 29's framework-res lacks
    [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    # aapt v1 knows neither <id name=..> nor a format on a redeclared android: attr
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id \([^>]*\)/>#<item type="id" \1/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # AAPT2's <macro> is unknown to aapt v1: substitute each @macro/x by its value
    if grep -rqs '<macro ' "$d/res"; then
      grep -rhos '<macro name="[^"]*">[^<]*</macro>' "$d/res" \
        | sed 's#<macro name="\([^"]*\)">\([^<]*\)</macro>#s|@macro/\1\([<"]\)|\2\\1|g#' > "$d/macros.sed"
      find "$d/res" -name '*.xml' -exec sed -E -i -f "$d/macros.sed" -e '/<macro name=/d' {} +
    fi
    # API 31's android:lStar is unknown to API 29's framework-res: drop it from color lists
    [ -d "$d/res" ] && find "$d/res" -path '*/color*/*.xml' -exec sed -i 's# android:lStar="[^"]*"##g' {} +
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
    done
    rm -f $T/classes/module-info.class; mkdir -p ${m%/*}; touch "$m"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
# nothing to do when no resource, asset, manifest or AAR changed since the last run
if [ -f $T/resources.ap_ ] && [ -f $T/test-classes/com/android/tools/test_config.properties ] && [ -z "$(find \
    src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar -newer $T/resources.ap_ 2>/dev/null | head -1)" ]; then
  exit 0
fi
# aapt v1 wants every @+id/ that a layout names declared before use: declare them all
mkdir -p $T/ids/values
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res $T/aar/*/res 2>/dev/null | sort -u \
    | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/ids/values/ids.xml
S="$S -S $T/ids"
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $S -I $FW $A \
  --extra-packages "${P#:}" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
P
