#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources), after the AARs are copied to <target>/aars:
# puts each AAR's classes on the compile and test class paths (target/classes), makes R for the
# app and for each AAR with resources with Debian's aapt, links the resources apk, and writes the
# config through which Robolectric finds the manifest and that apk.
set -euo pipefail
target=$1
rdir=$2
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-unpacked
rm -rf "$work" "$rdir"
mkdir -p "$work" "$rdir" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir=$work/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 rejects three forms that these AARs use: rewrite them.
        find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"[[:space:]]+name="android:#<attr name="android:#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" -J "$rdir" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.gk.generalknowledgegk
PROPS
