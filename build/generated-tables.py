#!/usr/bin/env python3
"""Stages the generated tables as their generators would write them for the classes in this build:
- the router's route tables (cn/altavik/android/rudolph/routes), as its annotation processor does: a
  route whose target or extra types stay out of the build (build/excluded.txt) or are not in the
  tree is left out;
- the data binding mappers (DataBinderMapperImpl), as the data binding compiler does: a layout whose
  binding class stays out, or a module mapper not in the tree, is left out;
with the imports of those types. The files in src/main/java stay whole.
Usage: generated-tables.py <staged java folder> <source java folder> <stubs folder>"""
import os
import re
import sys

staged, source, stubs = sys.argv[1:4]


def declared(root, qualified):
    """Whether root holds the class qualified (a.b.C or a.b.C.Inner), by file or by declaration."""
    parts = qualified.split(".")
    for cut in range(len(parts), 0, -1):
        folder = os.path.join(root, *parts[:cut - 1])
        name = parts[cut - 1]
        if any(os.path.isfile(os.path.join(folder, name + ext)) for ext in (".java", ".kt")):
            return True
        if os.path.isdir(folder):
            pattern = re.compile(r"\b(class|interface|object)\s+" + name + r"\b")
            for entry in os.listdir(folder):
                if entry.endswith(".kt") and pattern.search(open(os.path.join(folder, entry), encoding="utf-8").read()):
                    return True
    return False


def missing(qualified):
    """A project class (its package is a folder of the tree) that this build does not compile."""
    if qualified.split(".")[0] in ("android", "androidx", "java", "kotlin"):
        return False
    package = os.path.join(source, *qualified.split(".")[:-1])
    project = os.path.isdir(package) or declared(source, qualified)
    return project and not declared(staged, qualified) and not declared(stubs, qualified)


def stage(path, block, what):
    """Rewrites the staged file path without each block (a regex) that names a class not built."""
    text = open(path, encoding="utf-8").read()
    imports = dict((m.group(1).split(".")[-1], m.group(1))
                   for m in re.finditer(r"^import ([\w.]+);", text, re.M))
    gone = set(name for name, qualified in imports.items() if missing(qualified))
    dropped = [0]

    def keep(match):
        found = match.group(0)
        for name in re.findall(r"([\w.]+)\.class\b", found) + re.findall(r"\bnew ([\w.]+)\(", found):
            if name in gone or ("." in name and missing(name)):
                dropped[0] += 1
                return ""
        return found

    text = re.sub(block, keep, text, flags=re.S | re.M)
    text = re.sub(r"^import ([\w.]+);\n", lambda m: "" if m.group(1).split(".")[-1] in gone else m.group(0), text, flags=re.M)
    if dropped[0]:
        open(path, "w", encoding="utf-8").write(text)
        print("generated tables: %s stages without %d %s not in the build" % (os.path.relpath(path, staged), dropped[0], what))


tables = os.path.join(staged, "cn", "altavik", "android", "rudolph", "routes")
for entry in sorted(os.listdir(tables)) if os.path.isdir(tables) else []:
    stage(os.path.join(tables, entry), r"[ \t]*Rudolph\.addRoute\(new RouteInfo\.Builder\(\).*?\.build\(\)\);\n", "routes")
for folder, _, files in os.walk(staged):
    if "DataBinderMapperImpl.java" in files:
        stage(os.path.join(folder, "DataBinderMapperImpl.java"),
              r"^( *)case +\d+: *\{\n.*?^\1\}\n|^ *result\.add\(new [\w.]+\(\)\);\n", "layouts or mappers")
