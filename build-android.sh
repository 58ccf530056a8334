#!/usr/bin/env bash
# Unpacks the AARs, builds R and the resources package with aapt, and the native library with gcc.
# Called by Maven in generate-sources: build-android.sh <target dir> <java home>
set -euo pipefail
target=$1
java_home=$2
root=$(cd "$(dirname "$0")" && pwd)

mkdir -p "$target/classes" "$target/test-aar-classes" "$target/generated-sources/aapt" "$target/android" "$target/jni"

res_args=()
packages=()
for kind in main test; do
    for aar in "$target/aar/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar-unpacked/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        if [ "$kind" = main ]; then out="$target/classes"; else out="$target/test-aar-classes"; fi
        for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$j" ] && (cd "$out" && jar xf "$j")
        done
        rm -rf "$out/META-INF"
        if [ "$kind" = main ]; then
            if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
            if [ -s "$dir/R.txt" ]; then
                packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
            fi
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res_args[@]}" \
    -A "$root/src/main/assets" \
    -J "$target/generated-sources/aapt" \
    --extra-packages "$extra" \
    -F "$target/android/resources.ap_"

gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/jni/libnative-lib.so" "$root/src/main/jni/native-lib.c"
