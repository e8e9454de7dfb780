#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes on the class paths, links the
# app's and the libraries' resources with Debian's aapt, writes the libraries' R classes and the
# Robolectric test config. Usage: build/android.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
pkg=com.google.mediapipe.examples.poselandmarker
mkdir -p "$t/aar" "$t/aar-res" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res_args=()
packages=()
for scope_dir in "$t"/aars/*; do
  scope=$(basename "$scope_dir")
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  for aar in "$scope_dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
      done
    fi
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      if [ ! -d "$t/aar-res/$name" ]; then
        cp -r "$dir/res" "$t/aar-res/$name"
        # aapt v1 reads no aapt2-style <id name="x"/> in values files.
        grep -rl '<id name=' "$t/aar-res/$name" | xargs -r sed -i 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' || true
        # nor an @id that a layout names before the view that declares it.
        grep -rl '"@id/' "$t/aar-res/$name" | xargs -r sed -i 's/"@id\//"@+id\//g' || true
      fi
      res_args+=(-S "$t/aar-res/$name")
    fi
    if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ -n "$p" ] && packages+=("$p")
    fi
  done
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" "${assets[@]}" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/app-resources.apk" --output-text-symbols "$t"
# The committed R.java stays the app's R class.
rm -f "$t/generated-sources/r/${pkg//.//}/R.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app-resources.apk
android_custom_package=$pkg
PROPS
