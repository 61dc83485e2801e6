#!/bin/sh
# android-prep.sh <basedir> <build dir> <framework-res.apk>   (run by maven-antrun-plugin, phase generate-sources)
#  1. unpacks every AAR copied to <build dir>/aar-files into <build dir>/aar/<name>/
#  2. extracts their classes.jar (+ libs/*.jar) into <build dir>/classes (= compile and test class path)
#  3. runs aapt 1: R.java for the app package and for every AAR package that has resources,
#     plus <build dir>/resources.ap_ (binary resources Robolectric loads via test_config.properties)
set -e
B=$1; T=$2; FW=$3
RES="-S $B/src/main/res"; PKGS=""
rm -rf "$T/aar"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not know aapt2's <id name="x"/> shorthand (lifecycle, savedstate)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" $RES -I "$FW" \
  -A "$B/src/main/assets" -J "$T/generated-sources/r" --extra-packages "${PKGS#:}" \
  -F "$T/resources.ap_"
