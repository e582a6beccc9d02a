#!/usr/bin/env bash
# Build step (maven-antrun, generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied into target/aar (classes.jar -> target/classes,
# res -> aapt), then has Debian's aapt make R (app + library packages) and the
# resources apk that Robolectric loads.
# Usage: android-resources.sh <target dir> <framework-res.apk> <output .ap_>
set -euo pipefail
target=$1 framework=$2 apk=$3
mkdir -p "$target/classes" "$target/aar-x" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$target"/aar/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar-x/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=() assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
if [ ${#packages[@]} -gt 0 ]; then
    extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${extra[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$apk"
