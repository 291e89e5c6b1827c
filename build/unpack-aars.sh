#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied to <target>/aars/{main,test}: its res/ for aapt
# (with the fix-ups aapt v1 needs), its classes.jar and libs/*.jar onto the class path (META-INF kept:
# kotlinc reads the *.kotlin_module files). Main AARs go to target/classes, test AARs to target/test-classes.
# Both are emptied first, so no class of an earlier build (of a path now kept out) stays on the class path.
set -euo pipefail
target=$1
rm -rf "$target/classes" "$target/test-classes"
unjar() { # jar, dest
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
for scope in main test; do
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  # An AAR the pom no longer names (its copy was removed in the validate phase) leaves no trace.
  for dir in "$target/aars/$scope"/*/; do [ -e "${dir%/}.aar" ] || rm -rf "$dir"; done
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    # SmartRefresh 2.x and the JieCao player are built against the support library: its classes are jetified (build/jetify.py).
    jetify=; case ${dir##*/} in refresh-*|jiecaovideoplayer-*) jetify=1;; esac
    if [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && { [ -z "$jetify" ] || [ -e "$dir/jetified" ]; }; then
      unpack_res=
    else
      unpack_res=1
      rm -rf "$dir"; mkdir -p "$dir"
      unjar "$(readlink -f "$aar")" "$dir"
      [ -n "$jetify" ] && python3 "$(dirname "$0")/jetify.py" "$dir/classes.jar" && touch "$dir/jetified"
    fi
    [ -f "$dir/classes.jar" ] && unjar "$dir/classes.jar" "$classes"
    for lib in "$dir"/libs/*.jar; do [ -e "$lib" ] && unjar "$lib" "$classes"; done
    [ -n "$unpack_res" ] || continue
    if [ -d "$dir/res" ]; then
      # API 30+ folders name resources aapt v1 (API 29) does not know.
      find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:)#\1\2#g' \
        -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>##g' \
        -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
    fi
    touch "$dir"
  done
done
