#!/usr/bin/env bash
# Run by Maven (generate-sources): Maven puts no AAR on a class path and links no Android resources,
# so this puts the classes of the AARs in target/aars on the class path (target/classes, or
# target/test-classes for the test-only ones), links the app's resources with theirs through
# Debian's aapt, generates R for the app and for each library package, and writes the
# test_config.properties that tells Robolectric where the resources, manifest and assets are.
# Usage: build-aar.sh AAPT FRAMEWORK_RES_APK
set -euo pipefail
aapt=$1
framework=$2
cd "$(dirname "$0")"
base=$PWD
t=$base/target
rm -rf "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/aar-res" "$t/generated-sources/r" "$t/classes/com/android/tools" "$t/test-classes"

res_args=()
packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-res/$name
    mkdir -p "$dir"
    unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
    out=$t/classes
    case $name in monitor-*|espresso-*) out=$t/test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out"
    fi
    # The support library's classes serve Glide 3 only; their resources stay out, as they clash
    # with androidx's.
    case $name in support-*|runtime-1.1.1|livedata*-1.1.1|viewmodel-1.1.1|collections-*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 1 does not know the <id name="x"/> shorthand.
        find "$dir/res" -name '*.xml' -path '*values*' -exec \
            sed -i 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=bc.gn.tree.collageeditor
PROPS
