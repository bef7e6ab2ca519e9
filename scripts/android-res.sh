#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (classes into the class output, resources
# beside them), then links the app's resources with Debian's aapt: it writes R for the app and
# for each AAR package, and the resource APK that Robolectric reads through test_config.properties.
set -e
T=${1:-target}
mkdir -p $T/aar-x $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res=() pkgs=()
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-x/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  dest=$T/classes
  case $n in monitor-*) dest=$T/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d $dest -x 'META-INF/*' 2>/dev/null || true
  done
  # androidx core's attrs clash with support-compat's; the PDF viewer uses its classes only
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [ "$n" != core-1.7.0 ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $T)/resources.ap_
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath src/main/assets)
android_custom_package=com.renmetra.cwzx
PROPS
