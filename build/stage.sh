#!/usr/bin/env bash
# Copies src/main/java to <target>/staged/java, leaving out every path that build/excluded.txt lists
# (one path per line, relative to src/main/java, a folder or a file; # starts a comment).
# The build compiles the staged copy: the list is what stays out of the build for now.
set -euo pipefail
target=$1
out=$target/staged/java
rm -rf "$out"; mkdir -p "$out"
patterns=$(mktemp)
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's#/$##' -e 's#^#./#' build/excluded.txt > "$patterns"
tar -C src/main/java --exclude-from="$patterns" -cf - . | tar -C "$out" -xf -
rm -f "$patterns"
# The generated route tables and data binding mappers, as their generators write them for the classes staged here.
python3 build/generated-tables.py "$out" src/main/java stubs
