#!/usr/bin/env bash
# Unpacks the AARs (classes into the class path, res for aapt) and makes R classes and
# target/resources.ap_ with Debian's aapt, as the Android build would.
# Usage: build/aapt.sh <target dir> <own R packages, colon-separated>
set -euo pipefail
T=$1; OWN=$2
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(); pkgs=$OWN
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    case "$n" in androidx.test*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
    if [ -f "$d/classes.jar" ]; then (cd "$out" && unzip -q -o "$(cd "$d" && pwd)/classes.jar" -x 'META-INF/*' >/dev/null 2>&1); fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && unzip -q -o "$(cd "$(dirname "$j")" && pwd)/$(basename "$j")" -x 'META-INF/*' >/dev/null 2>&1); done
    touch "$d/.done"
  fi
  case "$n" in com.android.support.*|androidx.test*) continue ;; esac   # support 28 attrs clash with androidx core's
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs="$pkgs:$p"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -F "$T/resources.ap_"
