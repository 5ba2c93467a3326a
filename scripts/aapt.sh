#!/usr/bin/env bash
# Build step (generate-sources): puts each AAR's classes on the class path, compiles the app's and the
# AARs' resources with Debian's aapt into R classes and a resource package, and tells Robolectric where they are.
set -euo pipefail
build="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
aars="$build/aars" classes="$build/classes" exploded="$build/aar-res" gen="$build/generated-sources/r"
mkdir -p "$classes" "$exploded" "$gen" "$build/test-config/com/android/tools"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)" dir="$exploded/$(basename "$aar" .aar)"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && [ -d "$dir/res" ] && packages+=("$pkg")
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$build/resources.ap_" --extra-packages "$extra"
cat > "$build/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=exito.photo.frame.horse
PROPS
