#!/bin/bash
# The resource step of the build (pom.xml runs it): unpacks each library AAR that Maven copied to
# target/aars, puts its classes into target/classes, and links src/main/res with each AAR's res as
# overlays with Debian's aapt into target/resources.ap_, the package Robolectric loads. The
# libraries' own R classes go to target/aapt/r; the app's R is the committed R.java.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/aapt
mkdir -p $t/aar $t/aapt/r $t/classes $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in $t/aars/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $t/classes; fi
    if [ -d "$dir/res" ]; then
        # Values written for aapt2: aapt v1 takes <item type="id"> where they say <id>.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# --custom-package names a library, so aapt writes no R for the app's own package.
extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ -m -J $t/aapt/r \
    --custom-package "${packages[0]}" --extra-packages "$extra"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.selrelio.bhsdigitalbookshelf
PROPERTIES
