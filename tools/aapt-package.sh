#!/usr/bin/env bash
# Compiles the app's resources together with the resources of every unpacked AAR
# into one resource APK (for Robolectric) and generates R.java for the app package
# and for each AAR's own package (library classes refer to e.g. android.support.v7.appcompat.R).
# Run by maven-antrun-plugin in generate-sources; all inputs come in as environment variables.
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"

[ -f "$FRAMEWORK_RES" ] || { echo "aapt-package: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }
command -v "$AAPT" >/dev/null || { echo "aapt-package: $AAPT not found (apt-get install aapt)" >&2; exit 1; }

# Maven has no unarchiver for .aar: unzip each copied AAR into a folder of its own name
# (JDK's jar tool, so nothing beyond the JDK is needed).
: "${JAR:=jar}"
unpack_aars() {
  local dir=$1 aar out
  [ -d "$dir" ] || return 0
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    out=${aar%.aar}
    if [ ! -f "$out/.unpacked" ] || [ "$aar" -nt "$out/.unpacked" ]; then
      rm -rf "$out"; mkdir -p "$out"
      (cd "$out" && "$JAR" xf "$aar")
      touch "$out/.unpacked"
    fi
  done
}
unpack_aars "$AAR_DIR"
unpack_aars "${TEST_AAR_DIR:-}"

res_args=(-S "$APP_RES")
packages=()

# AARs that depend on others carry their dependencies' symbols in R.txt, so a longer
# R.txt means "higher up the dependency graph": give those overlay priority (earlier -S wins).
mapfile -t aars < <(
  for d in "$AAR_DIR"/*/; do
    d=${d%/}
    n=0; [ -f "$d/R.txt" ] && n=$(wc -l < "$d/R.txt")
    printf '%08d %s\n' "$n" "$d"
  done | sort -k1,1nr -k2,2 | cut -d' ' -f2-
)

for d in "${aars[@]}"; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  # only libraries that have resources have (and use) an R class
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [[ " ${packages[*]} " != *" $pkg "* ]] && packages+=("$pkg")
  fi
done

# assets: the app's, then those shipped in AARs (assets/) and in plain jars (assets/ at the jar root,
# e.g. com.amap.api:map2d), as an Android build would merge them into the APK
asset_args=()
[ -d "${APP_ASSETS:-}" ] && asset_args+=(-A "$APP_ASSETS")
for d in "${aars[@]}"; do
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && asset_args+=(-A "$d/assets")
done
[ -d "${JAR_ASSETS:-}" ] && [ -n "$(ls -A "$JAR_ASSETS")" ] && asset_args+=(-A "$JAR_ASSETS")

extra_args=()
[ ${#packages[@]} -gt 0 ] && extra_args=(--extra-packages "$(IFS=:; echo "${packages[*]}")")

mkdir -p "$R_JAVA_DIR" "$(dirname "$RES_APK")"
cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
     -M "$MANIFEST"
     -I "$FRAMEWORK_RES"
     "${res_args[@]}"
     "${asset_args[@]}"
     -J "$R_JAVA_DIR"
     "${extra_args[@]}"
     -F "$RES_APK")
echo "aapt-package: ${cmd[*]}" > "$(dirname "$RES_APK")/aapt-command.txt"
"${cmd[@]}"
# the manifest's JPUSH_MESSAGE permission makes aapt write a Manifest class; the checked-in one stands
rm -f "$R_JAVA_DIR/com/selbelor/beerepair_user/Manifest.java"
