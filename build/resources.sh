#!/usr/bin/env bash
# Explodes the AAR dependencies, puts their classes on the class paths, makes R with Debian's aapt
# (app resources first, so they win) and compiles the R sources.
# Arguments: build dir, generated-R dir, compile class path.
set -euo pipefail
build=$1; gen=$2; cp=$3
root=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/aar/x" "$build/classes" "$build/test-classes" "$gen"

explode() { # $1 = folder of .aar files, $2 = classes dir
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d="$build/aar/x/$(basename "$a" .aar)"
    [ -d "$d" ] && continue
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    rm -f "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA "$2/module-info.class"
    # aapt v1 rejects format= on android: attributes inside declare-styleable
    for v in "$d"/res/values*/*.xml; do
      [ ! -f "$v" ] || sed -i -E 's/(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g; s/(<attr [^>]*)format="[^"]*"([^>]*name="android:[^"]*")/\1\2/g' "$v"
    done
  done
}
explode "$build/aar/main" "$build/classes"
mkdir -p "$build/aar/test"
for a in "$build"/aar/test-all/*.aar; do
  [ -e "$a" ] || continue
  [ -e "$build/aar/main/$(basename "$a")" ] || cp "$a" "$build/aar/test/"
done
explode "$build/aar/test" "$build/test-classes"

args=(-S "$root/src/main/res"); pkgs=()
for d in "$build"/aar/x/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$fw" \
  "${args[@]}" "${assets[@]}" --extra-packages "$extra" -J "$gen" -F "$build/resources.apk"

# Robolectric finds manifest and resources through this file
mkdir -p "$build/test-config/com/android/tools"
cat > "$build/test-config/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.apk
android_custom_package=com.tordaren.upscguru
P

find "$gen" -name '*.java' > "$build/r-sources.txt"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xlint:-options -cp "$cp" -d "$build/classes" @"$build/r-sources.txt"
