#!/usr/bin/env python3
"""Checks the compile errors of the last build against .ci/pending.

usage: .ci/pending-check.py [--write]

ECJ (-proceedOnError) writes its problems to target/ecj-main.xml. A source file has errors when it
has a problem of severity ERROR, or when the *_ViewBinding that ButterKnife's processor wrote for it
(target/generated-sources/butterknife) has one; while the Kotlin step is off (pom.xml: kotlin.phase
none), every .kt file counts as not compiling. Fails when a file not on the list has an error, and when a listed
file compiles clean (take it off the list). --write rewrites the list from the build instead.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
log = os.path.join(root, 'target', 'ecj-main.xml')
listed_path = os.path.join(root, '.ci', 'pending')
if not os.path.exists(log):
    sys.exit('pending-check: no target/ecj-main.xml; build first (mvn -B test)')

failing = set()
for source in ET.parse(log).getroot().iter('source'):
    if any(p.get('severity') == 'ERROR' for p in source.iter('problem')):
        path = source.get('path')
        m = re.search(r'/generated-sources/butterknife/(.*?)(\$[^/]*)?_ViewBinding\.java$', path)
        failing.add(os.path.join('src', 'main', 'java', m.group(1) + '.java') if m else os.path.relpath(path, root))
# A class that uses ButterKnife and has no checked-in binding needs the one the processor wrote.
java_dir = os.path.join(root, 'src', 'main', 'java')
bk_dir = os.path.join(root, 'target', 'generated-sources', 'butterknife')
for d, _, files in os.walk(java_dir):
    for f in files:
        if not f.endswith('.java') or f.endswith('_ViewBinding.java'):
            continue
        path = os.path.join(d, f)
        if 'import butterknife.' not in open(path, encoding='utf-8', errors='replace').read():
            continue
        if not re.search(r'@(BindView|BindViews|OnClick|OnLongClick|OnCheckedChanged|OnTextChanged|OnItemClick)\b', open(path, encoding='utf-8', errors='replace').read()):
            continue
        stem = f[:-5]
        if os.path.exists(os.path.join(d, stem + '_ViewBinding.java')):
            continue
        gen = os.path.join(bk_dir, os.path.relpath(d, java_dir))
        if not (os.path.isdir(gen) and any(g.startswith(stem + '_ViewBinding') or g.startswith(stem + '$') for g in os.listdir(gen))):
            failing.add(os.path.relpath(path, root))
if re.search(r'<kotlin.phase>none</kotlin.phase>', open(os.path.join(root, 'pom.xml')).read()):
    for d, _, files in os.walk(os.path.join(root, 'src', 'main', 'java')):
        failing.update(os.path.relpath(os.path.join(d, f), root) for f in files if f.endswith('.kt'))

if '--write' in sys.argv:
    with open(listed_path, 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(failing)))
    print('pending-check: wrote %d files to .ci/pending' % len(failing))
    sys.exit(0)

listed = set()
if os.path.exists(listed_path):
    listed = {l.strip() for l in open(listed_path) if l.strip() and not l.startswith('#')}
new_errors = sorted(failing - listed)
clean = sorted(p for p in listed - failing)
for p in new_errors:
    print('pending-check: has compile errors and is not on .ci/pending: ' + p)
for p in clean:
    print('pending-check: compiles clean, take it off .ci/pending: ' + p)
print('pending-check: %d files on .ci/pending' % len(listed))
sys.exit(1 if new_errors or clean else 0)
