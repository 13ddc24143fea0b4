#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <target>/aar: their classes go beside the app's
# (<target>/classes, the test-only androidx.test ones to <target>/test-classes), and aapt compiles
# the app's resources with theirs: R classes in <target>/generated-sources/r, the compiled
# resources and assets in <target>/resources.ap_, which Robolectric loads.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
res=()
packages=ir.normebex.mpl.pecpayment
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    case $(basename "$dir") in
        androidx.test*) classes=$target/test-classes ;;
        *) classes=$target/classes ;;
    esac
    mkdir -p "$classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
mkdir -p "$target/generated-sources/r" "$target/tmp"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
