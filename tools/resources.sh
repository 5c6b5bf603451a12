#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes
# (the test AARs' into target/test-classes), and runs Debian's aapt over the app's and the AARs' resources:
# R.java for every package in target/generated-sources/r, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
A=$T/aars
merge() { # merge <classes dir> <aar>...
  local dir=$1; shift
  mkdir -p "$dir"
  for aar in "$@"; do
    local d=$A/x/$(basename "$aar" .aar)
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dir" && unzip -qo "$OLDPWD/$j" -x "META-INF/*" 2>/dev/null || true)
    done
  done
  touch "$dir/.aars"
}
res=(); pkgs=()
for aar in $A/*.aar $A/test/*.aar; do
  d=$A/x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    # Debian's aapt can't read <id name="x"/> in values.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  case "$aar" in */test/*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs+=("$p")
done
fresh() { [ -f "$1/.aars" ] && [ -z "$(find "$2" -maxdepth 1 -name '*.aar' -newer "$1/.aars")" ]; }
fresh $T/classes $A || merge $T/classes $A/*.aar
fresh $T/test-classes $A/test || merge $T/test-classes $A/test/*.aar
mkdir -p $T/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$extra"
