#!/usr/bin/env bash
# Prepares the Android parts of the build (run by Maven in generate-sources):
# unpacks each AAR's classes into the class path, packages the resources with Debian's aapt
# (app res and every AAR's res), makes R for each package, ButterKnife's R2 (R again, same ids),
# Robolectric's test_config.properties, and the tree of sources that compile (src/main/java less
# build/excluded.txt).
set -euo pipefail
ROOT=$1
B=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }
mkdir -p "$B/classes" "$B/aar" "$B/generated-sources/r" "$B/test-config/com/android/tools"

# AARs: classes.jar (and libs/*.jar) into target/classes; res dirs and packages for aapt.
RES_ARGS=()
PKGS=()
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$B/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$B/classes"
    done
    # Debian's aapt (API 29) knows no <id> tag in values: the same id as an <item type="id">.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done

# Our packages whose code names R or R2: by import, by its own package (R named without an
# import), or R named with its package.
OWN=$( {
  grep -rhoE '^import (com|androidx)\.[a-z0-9_.]+\.R2?;' "$ROOT/src/main/java" "$ROOT/stubs" 2>/dev/null | sed -E 's/^import (.*)\.R2?;/\1/'
  grep -rLE '^import [a-z0-9_.]+\.R;' --include='*.java' "$ROOT/src/main/java" | xargs grep -lE '(^|[^.[:alnum:]_])R\.[a-z]+\.' \
    | xargs -r sed -n 's/^package \([a-z0-9_.]*\);.*/\1/p'
  grep -rhoE '[a-z][a-z0-9_]*(\.[a-z0-9_]+)+\.R\.[a-z]+\.' "$ROOT/src/main/java" | sed -E 's/\.R\.[a-z]+\.$//' | grep -v '^android$'
} | sort -u)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$ROOT/src/main/AndroidManifest.xml" | head -1)
EXTRA=$(printf '%s\n' "${PKGS[@]}" $OWN | grep -vx "$APP_PKG" | sort -u | paste -sd: -)

STAMP="$B/resources.ap_"
if [ ! -f "$STAMP" ] || [ -n "$(find "$ROOT/src/main/res" "$ROOT/src/main/assets" "$ROOT/src/main/AndroidManifest.xml" "$ROOT/build/prepare.sh" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
  aapt package -f -m --auto-add-overlay -J "$B/generated-sources/r" -M "$ROOT/src/main/AndroidManifest.xml" \
    -S "$ROOT/src/main/res" -A "$ROOT/src/main/assets" "${RES_ARGS[@]}" --extra-packages "$EXTRA" -I "$FRAMEWORK" -F "$STAMP.tmp"
  mv "$STAMP.tmp" "$STAMP"
  # ButterKnife's R2: the same ids under the name R2, for each package whose code names R2.
  for pkg in $(grep -rhoE '^import [a-z0-9_.]+\.R2;' "$ROOT/src/main/java" "$ROOT/stubs" 2>/dev/null | sed -E 's/^import (.*)\.R2;/\1/' | sort -u); do
    d="$B/generated-sources/r/${pkg//.//}"
    sed -e 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
  done
fi

cat > "$B/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$STAMP
android_merged_assets=$ROOT/src/main/assets
android_custom_package=$APP_PKG
PROPS

# The sources that compile: src/main/java and stubs/ (and the tests in src/test/java), less the files named in build/excluded.txt and
# build/excluded/*.txt (repo-relative paths; '#' starts a comment).
rm -rf "$B/included-src" "$B/included-test-src"; mkdir -p "$B/included-src" "$B/included-test-src"
cat "$ROOT"/build/excluded.txt "$ROOT"/build/excluded/*.txt 2>/dev/null | sed -e 's/#.*//' -e 's/[[:space:]]*$//' \
  | grep -v '^$' | sort -u > "$B/excluded.list" || true
for top in src/main/java stubs src/test/java; do
  [ -d "$ROOT/$top" ] || continue
  dest="$B/included-src"; [ "$top" = src/test/java ] && dest="$B/included-test-src"
  (cd "$ROOT" && find "$top" -name '*.java' | sort | comm -23 - "$B/excluded.list" | sed "s|^$top/||" \
    | (cd "$ROOT/$top" && xargs -r cp --parents -l -t "$dest"))
done
