#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aars (jetifying the
# pre-androidx ones), puts their classes in target/classes, and runs Debian's aapt over the app's
# res and every AAR's res to make R (for the app's packages and each library's) and the resource
# apk that Robolectric loads.
set -euo pipefail
T=${BUILD_DIR:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES=com.jalbevo.minebiz:com.jalbevo.shopbiz:com.jalbevo.ui:com.jalbevo.userbiz:com.jalbevo.share

mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-config/com/android/tools
if [ ! -f $T/aar/.done ]; then
  for f in $T/aars/*.aar; do
    name=$(basename "$f" .aar)
    case "$name" in
      vlayout-*|arouter-api-*)
        java -cp "$JETIFIER_CP" tools/Jetify.java "$f" "$T/aar/$name-jetified.aar" >/dev/null
        f="$T/aar/$name-jetified.aar" ;;
    esac
    rm -rf "$T/aar/$name" && mkdir -p "$T/aar/$name"
    unzip -q -o "$f" -d "$T/aar/$name"
    for jar in "$T/aar/$name/classes.jar" "$T/aar/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
    done
    if [ -d "$T/aar/$name/res" ]; then
      # aapt v1 can't read these forms from newer AARs: patch the unpacked copies.
      find "$T/aar/$name/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr) format="[a-z|]+" (name="android:[^"]+")#\1 \2#g' {} +
      find "$T/aar/$name/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
  touch $T/aar/.done
fi

res_args=(-S src/main/res)
packages=$APP_PACKAGES
for d in $T/aar/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$packages" -F $T/resources.ap_

cat > $T/test-config/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.jalbevo.jinzhi
CFG
