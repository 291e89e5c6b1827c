#!/usr/bin/env python3
"""Stages the router's generated route tables (cn/altavik/android/rudolph/routes) as the router's
annotation processor would write them for the classes in this build: a route whose target or extra
types stay out of the build (build/excluded.txt) or are not in the tree is left out of the staged
table, with the imports of those types. The tables in src/main/java stay whole.
Usage: route-tables.py <staged java folder> <source java folder> <stubs folder>"""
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
    package = os.path.join(source, *qualified.split(".")[:-1])
    project = os.path.isdir(package) or declared(source, qualified)
    return project and not declared(staged, qualified) and not declared(stubs, qualified)


tables = os.path.join(staged, "cn", "altavik", "android", "rudolph", "routes")
for entry in sorted(os.listdir(tables)) if os.path.isdir(tables) else []:
    path = os.path.join(tables, entry)
    text = open(path, encoding="utf-8").read()
    imports = dict((m.group(1).split(".")[-1], m.group(1))
                   for m in re.finditer(r"^import ([\w.]+);", text, re.M))
    gone = set(name for name, qualified in imports.items() if missing(qualified))
    dropped = 0

    def route(match):
        global dropped
        for name in re.findall(r"([\w.]+)\.class\b", match.group(0)):
            if name in gone or ("." in name and missing(name)):
                dropped += 1
                return ""
        return match.group(0)

    text = re.sub(r"[ \t]*Rudolph\.addRoute\(new RouteInfo\.Builder\(\).*?\.build\(\)\);\n", route, text, flags=re.S)
    text = re.sub(r"^import ([\w.]+);\n", lambda m: "" if m.group(1).split(".")[-1] in gone else m.group(0), text, flags=re.M)
    if dropped:
        open(path, "w", encoding="utf-8").write(text)
        print("route tables: %s stages without %d routes whose screens stay out" % (entry, dropped))
