#!/usr/bin/env bash
# Makes a support-library (pre-AndroidX) Android app buildable by plain javac and testable by
# Robolectric. Run by Maven (exec-maven-plugin, generate-sources phase) after
# `dependency:list` wrote every resolved AAR as "group:artifact:aar:version:scope:/abs/path".
#  1. unpacks each AAR into <build>/aar/<group>.<artifact>-<version>/;
#  2. extracts its classes.jar (+ libs/*.jar) into <build>/classes, or <build>/test-classes for
#     test-scoped AARs (e.g. androidx.test:monitor, brought by Robolectric);
#  3. runs aapt v1 over the app's res/ plus every main AAR's res/, writing the binary resource
#     APK <build>/<name>.ap_ (resources.arsc + binary manifest, loaded by Robolectric) and
#     R.java for the app package and for every AAR package (AARs ship without R classes).
# Usage: android-resources.sh <project basedir> <build directory> <artifactId>
set -euo pipefail
base=$1 build=$2 name=$3
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: run .ci/run or apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: run .ci/run or apt-get install aapt android-framework-res unzip" >&2; exit 1; }

res_args=(-S "$base/src/main/res")   # first -S wins on conflicts: the app overrides libraries
packages=()
rm -rf "$build/aar"
mkdir -p "$build/classes" "$build/test-classes"
while IFS= read -r line; do
  # "   group:artifact:aar[:classifier]:version:scope:/path/to/file.aar" (dependency order)
  [[ $line =~ ^[[:space:]]*([^:]+):([^:]+):aar:(.+):(compile|provided|system|runtime|test):(.+)$ ]] || continue
  gid=${BASH_REMATCH[1]} aid=${BASH_REMATCH[2]} ver=${BASH_REMATCH[3]//:/-}
  scope=${BASH_REMATCH[4]} file=${BASH_REMATCH[5]}
  dir=$build/aar/$gid.$aid-$ver
  mkdir -p "$dir"
  unzip -q -o "$file" -d "$dir"
  classes=$build/classes
  [ "$scope" = test ] && classes=$build/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  [ "$scope" = test ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # an AAR with an empty R.txt uses no resources, so needs no R class
  if [ -s "$dir/R.txt" ] || [ ! -e "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
done < "$build/aars.txt"

extra_args=()
if [ ${#packages[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi
gen=$build/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  "${extra_args[@]}" \
  -J "$gen" \
  -F "$build/$name.ap_"
