#!/usr/bin/env bash
# AARs built against the old support library (vlayout, SmartRefreshLayout's kernel) are first rewritten to AndroidX names (build/Jetify.java).
# For every AAR that maven-dependency-plugin copied to target/aars (unpacked here beside it):
#  - its classes (classes.jar and libs/*.jar) go into target/classes, so they are on the compile and test
#    class paths, since Maven puts no AAR there
#  - two things that aapt 2 allows and aapt 1 does not are rewritten in its resources: a framework attribute
#    given a format again in a styleable, and an @id reference to an id that a later line of the layout defines
# From the AARs that maven-dependency-plugin copied to target/class-aars only the classes named below are taken.
# Then Debian's aapt 1 links the app's resources with those of the AARs:
#  - R.java for com.qml.water.hrun and for each library package that has resources
#  - target/resources.ap_, the resource package that Robolectric loads
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
gen=$target/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
args=()
packages=()
mkdir -p "$target/classes"
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    if [ ! -d "$aar" ]; then
        case $(basename "$aar") in
            vlayout-*|refresh-layout-kernel-*)
                java -cp "$target/jetifier/*" "$base/build/Jetify.java" "$file" "$aar.jetified.aar"
                mv "$aar.jetified.aar" "$file" ;;
        esac
        unzip -qo "$file" -d "$aar"
        find "$aar" -path '*/res/values*/*.xml' -exec sed -i 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
        find "$aar" -path '*/res/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
# From the AARs in target/class-aars only the classes named here go into target/classes (no resources)
for file in "$target"/class-aars/core-1.7.0.aar; do
    unzip -p "$file" classes.jar > "$target/class-aars/core-1.7.0.jar"
    unzip -qo "$target/class-aars/core-1.7.0.jar" 'androidx/core/location/LocationListenerCompat.class' -d "$target/classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"
