#!/usr/bin/env python3
"""Writes each library's R.java from its own R.txt, with the ids aapt gave the app.

usage: lib-r.py APP_R_TXT R_DIR APP_PACKAGE AAR_DIR...

Android's build does the same: a library's R holds only the names the library declares, each with
the value the final link gave it, so that dozens of libraries do not each carry a full copy of the
app's R. A name the app's link lacks (none should) is left out.
"""
import os
import re
import sys

app_txt, r_dir, app_pkg, aar_dirs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
LINE = re.compile(r'(int(?:\[\])?) (\w+) (\w+) (.*)')


def read(path):
    out = {}
    with open(path) as f:
        for line in f:
            m = LINE.match(line.strip())
            if m:
                out[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return out


app = read(app_txt)
done = {app_pkg}
for d in aar_dirs:
    manifest, txt = os.path.join(d, 'AndroidManifest.xml'), os.path.join(d, 'R.txt')
    if not (os.path.exists(manifest) and os.path.exists(txt)):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest).read())
    if not m or m.group(1) in done:
        continue
    pkg = m.group(1)
    done.add(pkg)
    types = {}
    for (t, name) in read(txt):
        if (t, name) in app:
            types.setdefault(t, []).append(name)
    lines = ['package %s;' % pkg, '', 'public final class R {']
    for t in sorted(types):
        lines.append('  public static final class %s {' % t)
        for name in sorted(types[t]):
            kind, value = app[(t, name)]
            lines.append('    public static final %s %s = %s;' % (kind, name, value.replace('{', '{ ').replace('}', ' }') if kind == 'int[]' else value))
        lines.append('  }')
    lines.append('}')
    out = os.path.join(r_dir, *pkg.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')
