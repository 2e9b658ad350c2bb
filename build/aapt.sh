#!/usr/bin/env bash
# Compiles the app's resources with those of the unpacked AARs (target/aar) through Debian's aapt:
# R.java for the app package and for every library package whose classes read their own R, and
# the resource package that Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
out=$T/generated-sources/r
mkdir -p "$out" "$T/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for d in target/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out" \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK" --extra-packages "$extra" -F "$T/app-res.ap_"
find "$out" -name R.java -exec sed -i 's#^\(\s*public static \(final \)\?int ColorStateListItem\)_lStar\(\s*=\s*[0-9]*;\)#&\n\1_android_lStar\3#' {} +
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$T/app-res.ap_
android_custom_package=melvilor.sleeptracker.sleep.sleepmusic
PROPS
