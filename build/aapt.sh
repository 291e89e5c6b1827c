#!/usr/bin/env bash
# Compiles src/main/res with every unpacked AAR's res/ (the app's first: the first -S wins) through
# Debian's aapt v1 into <target>/resources.ap_ (read by Robolectric via test_config.properties) and
# the symbol table R.txt, then writes the R classes from it (build/rgen.py, build/r-classes.txt).
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
aars=()
for d in "$target"/aars/main/*/; do [ -d "$d" ] && aars+=("${d%/}"); done
res=()
[ -d src/main/res ] && res+=(src/main/res)
for d in "${aars[@]}"; do [ -d "$d/res" ] && res+=("$d/res"); done
# aapt v1 resolves @id/x in file order and public.xml ids must be defined: declare every id up front.
ids=$target/aapt/ids-res/values
rm -rf "$target/aapt"; mkdir -p "$ids" "$target/aapt/r"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${res[@]}" --include='*.xml' | sed -E 's#@\+?id/##'
    grep -rhoE '<public type="id" name="[A-Za-z0-9_.]+"' "${res[@]}" --include='*.xml' | cut -d'"' -f4
  } | sort -u | sed -E 's#(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$ids/ids.xml"
args=()
for d in "${res[@]}"; do args+=(-S "$d"); done
# The app's assets go into the resource package, where Robolectric reads them.
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -I "$framework" "${args[@]}" -S "$target/aapt/ids-res" \
  -J "$target/aapt/r" --output-text-symbols "$target/aapt" \
  --min-sdk-version 21 --target-sdk-version 34 -F "$target/resources.ap_"
rm -rf "$target/generated-sources/r"
python3 build/rgen.py "$target/aapt/R.txt" "$target/generated-sources/r" \
  "$(grep -oE 'package="[^"]+"' src/main/AndroidManifest.xml | cut -d'"' -f2)" build/r-classes.txt "${aars[@]}"
