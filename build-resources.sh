#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to target/aars,
# puts their classes in target/aar-classes, makes R with Debian's aapt and writes Robolectric's
# binary-resources config.
set -e
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-unpacked $T/aar-classes $T/generated-sources/r $T/r-libs
mkdir -p $T/aar-unpacked $T/aar-classes $T/generated-sources/r $T/r-libs

RES_ARGS=""
PACKAGES=""
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd $T/aar-classes && jar xf "../../$j")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS="$RES_ARGS -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        PACKAGES="$PACKAGES${PACKAGES:+:}$pkg"
    fi
done
rm -rf $T/aar-classes/META-INF

COMMON="package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res $RES_ARGS"
aapt $COMMON -A src/main/assets -m -J $T/generated-sources/r -F $T/resources.ap_
aapt $COMMON -m --non-constant-id --extra-packages "$PACKAGES" -J $T/r-libs
find $T/r-libs -name R.java | grep -v "com/torbebex/earn/online/money/R.java" | while read -r r; do
    rel=${r#$T/r-libs/}
    mkdir -p "$T/generated-sources/r/$(dirname "$rel")"
    cp "$r" "$T/generated-sources/r/$rel"
done

CONFIG=$T/test-classes/com/android/tools
mkdir -p $CONFIG
BASE=$(pwd)
cat > $CONFIG/test_config.properties <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$BASE/$T/resources.ap_
android_custom_package=com.torbebex.earn.online.money
EOF
