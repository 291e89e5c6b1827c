#!/usr/bin/env bash
# Generates the protobuf classes (lite runtime) from src/main/proto with the protoc that
# maven-dependency-plugin copied for this machine's OS and arch.
set -euo pipefail
target=$1
out=$target/generated-sources/protobuf
rm -rf "$out"; mkdir -p "$out"
chmod +x "$target/protoc/protoc.exe"
"$target/protoc/protoc.exe" -I src/main/proto --java_out=lite:"$out" src/main/proto/*.proto
