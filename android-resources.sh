#!/bin/sh
# Unpacks the AARs that Maven copied into target/aars, then makes R and the resource apk with aapt,
# and tells Robolectric where they are (com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res="" packages=""
for kind in main test; do
    out=$t/classes
    [ $kind = test ] && out=$t/test-classes
    for aar in $t/aars/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar/$(basename "$aar" .aar)
        rm -rf "$dir"; mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$j" ] && (cd $out && jar xf "$j")
        done
        rm -rf $out/META-INF
        [ $kind = main ] || continue
        [ -d "$dir/res" ] && res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    --extra-packages "${packages#:}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.free.coins.swamp.attack
PROPS
