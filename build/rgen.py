#!/usr/bin/env python3
"""Writes the R classes the code needs from the symbol table aapt wrote (R.txt).

rgen.py <R.txt> <out dir> <app package> <r-classes list> <aar dir>...
- the app package and each class named in the list (pkg.R or pkg.R2, a project package) get every symbol;
- each unpacked AAR gets an R for its manifest package holding the symbols of its own R.txt.
core >= 1.7 reads ColorStateListItem_android_lStar, an API-31 attr aapt v1 cannot declare: it is an alias
of core's own ColorStateListItem_lStar.
"""
import os, re, sys

def read_symbols(path):
    table = {}
    for line in open(path):
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line.strip())
        if m:
            table.setdefault(m.group(2), {})[m.group(3)] = (m.group(1), m.group(4))
    st = table.get('styleable', {})
    if 'ColorStateListItem_lStar' in st and 'ColorStateListItem_android_lStar' not in st:
        st['ColorStateListItem_android_lStar'] = st['ColorStateListItem_lStar']
    return table

def write(out, pkg, cls, table, wanted=None):
    lines = [f'package {pkg};\n\npublic final class {cls} {{']
    for typ in sorted(table):
        names = [n for n in table[typ] if wanted is None or n in wanted.get(typ, ())]
        if not names:
            continue
        lines.append(f'  public static final class {typ} {{')
        for name in sorted(names):
            kind, value = table[typ][name]
            if kind == 'int[]':
                lines.append(f'    public static final int[] {name} = {{{value.strip("{} ").strip()}}};')
            else:
                lines.append(f'    public static final int {name} = {value};')
        lines.append('  }')
    lines.append('}\n')
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, cls + '.java'), 'w') as f:
        f.write('\n'.join(lines))

def main():
    rtxt, out, app, listing = sys.argv[1:5]
    table = read_symbols(rtxt)
    done = set()
    classes = [app + '.R'] + [l.split('#')[0].strip() for l in open(listing)]
    for name in filter(None, classes):
        pkg, cls = name.rsplit('.', 1)
        write(out, pkg, cls, table)
        done.add(name)
    for aar in sys.argv[5:]:
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        own = os.path.join(aar, 'R.txt')
        if not os.path.exists(manifest) or not os.path.exists(own) or os.path.getsize(own) == 0:
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
        if pkg + '.R' in done:
            continue
        wanted = {t: set(n) for t, n in read_symbols(own).items()}
        write(out, pkg, 'R', table, wanted)
        done.add(pkg + '.R')

main()
