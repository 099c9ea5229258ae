#!/usr/bin/env bash
# Maven runs this before compiling: tools/aar.sh TARGET_DIR JAR_TOOL.
# Unpacks each AAR that maven-dependency-plugin copied, puts the classes of the app's AARs on the
# class path (target/classes), then runs Debian's aapt on the app's res and every library's res,
# linked against Debian's framework-res.apk: it makes R.java, ids final, for the app's package and
# for each library package that has an R.txt, and the resource apk that Robolectric loads.
set -euo pipefail
target=$1
jar=$2
root=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # AAR_FILES_DIR OUT_DIR
    for file in "$1"/*.aar; do
        dir="$2/$(basename "$file" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && "$jar" xf "$file")
    done
}
unpack "$target/aar-files" "$target/aar"
unpack "$target/test-aar-files" "$target/test-aar"

mkdir -p "$target/classes" "$target/generated-sources/r"
res=(-S "$root/src/main/res")
packages=()
for lib in "$target"/aar/*; do
    (cd "$target/classes" && for j in "$lib"/classes.jar "$lib"/libs/*.jar; do [ -f "$j" ] && "$jar" xf "$j"; done; true)
    [ -d "$lib/res" ] && res+=(-S "$lib/res")
    [ -s "$lib/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J "$target/generated-sources/r" -F "$target/app.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
