#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs are copied to target/aars (main) and
# target/test-aars (tests). Unpacks them, puts each AAR's classes on the class path (target/classes or
# target/test-classes), copies its res with the rewrites Debian's aapt v1 needs, and makes, in one
# aapt run, R.java for the app and for every library package plus target/app.ap_ and the
# test_config.properties that Robolectric's binary resource mode reads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
T=$top/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
RES=$T/aar-res
rm -rf "$GEN" "$RES"
mkdir -p "$GEN" "$RES" "$T/classes" "$T/test-classes/com/android/tools"

unpack_classes() { # $1 aar dir, $2 output dir
    for jar in "$1"/classes.jar "$1"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}

for kind in aars test-aars; do
    rm -rf "$T/$kind-unpacked"
    for file in "$T/$kind"/*.aar; do
        [ -f "$file" ] && mkdir -p "$T/$kind-unpacked" && unzip -qo "$file" -d "$T/$kind-unpacked/$(basename "$file" .aar)"
    done
done

# The build ID that Firebase Crashlytics requires at start, as its Gradle plugin would generate it.
mkdir -p "$T/generated-res/values"
cat > "$T/generated-res/values/crashlytics_build_id.xml" <<XML
<?xml version="1.0" encoding="utf-8"?>
<resources>
    <string name="com.google.firebase.crashlytics.mapping_file_id" translatable="false">$(printf '%s' "durian-80" | sha1sum | cut -c1-32)</string>
</resources>
XML

packages=()
res_args=(-S "$top/src/main/res" -S "$T/generated-res")
[ -d "$top/stubs/res" ] && res_args+=(-S "$top/stubs/res")
for aar in "$T"/aars-unpacked/*/; do
    unpack_classes "$aar" "$T/classes"
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        name=$(basename "$aar")
        cp -r "$aar/res" "$RES/$name"
        # aapt v1: <id name="x"/> in values, forward @id/ references in layouts, and format="…"
        # on android: attributes inside declare-styleable are not accepted.
        find "$RES/$name" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
            's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="$1"/>#g; s#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g' {} +
        find "$RES/$name" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
        res_args+=(-S "$RES/$name")
    fi
    # A library whose R.txt lists resources refers to its own R class at run time.
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$T"/test-aars-unpacked/*/; do
    [ -d "$aar" ] && unpack_classes "$aar" "$T/test-classes"
done
# The stand-in for the Kakao map SDK carries the resources of its R class in stubs/res.
[ -d "$top/stubs/res" ] && packages+=(com.kakao.vectormap)

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com\.taldadex\.durian$' | paste -sd: -)
mkdir -p "$top/src/main/assets"
aapt package -f -m --auto-add-overlay \
    -J "$GEN" -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$top/src/main/assets" \
    --extra-packages "$extra" -I "$FRAMEWORK" -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.taldadex.durian
PROPS
