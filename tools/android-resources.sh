#!/usr/bin/env bash
# Unpacks the aars that maven-dependency-plugin copied to target/aars, puts their classes in
# target/classes, and makes R and the resource package from src/main/res with Debian's aapt.
# Writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
while IFS= read -r aar; do
    dir=$unpacked/${aar#$target/aars/}
    dir=${dir%.aar}
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done < <(find "$target/aars" -name '*.aar' | sort)

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

base=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=assessment.vocational.ges
PROPS
