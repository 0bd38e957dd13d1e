#!/usr/bin/env python3
"""Source step for the Maven build (exec-maven-plugin, generate-sources).

Links every source under src/main/java and stubs/src/main/java into target/src-main, except the paths
that excluded-sources.txt names (one path per line relative to the root, a folder ends with '/',
' # reason' after it). kotlinc and javac then compile target/src-main.
Usage: sources.py <basedir> <targetdir>
"""
import os, shutil, sys

base, target = sys.argv[1], sys.argv[2]
out = os.path.join(target, 'src-main')
excluded = []
path = os.path.join(base, 'excluded-sources.txt')
if os.path.exists(path):
    for line in open(path, encoding='utf-8'):
        entry = line.split(' #', 1)[0].strip()
        if entry and not entry.startswith('#'):
            excluded.append(entry)
exact = set(e for e in excluded if not e.endswith('/'))
folders = tuple(e for e in excluded if e.endswith('/'))
# classes of sources that are now excluded must not satisfy references: start from empty output folders
for d in (out, os.path.join(target, 'classes'), os.path.join(target, 'test-classes')):
    if os.path.isdir(d):
        shutil.rmtree(d)
stamp = os.path.join(target, 'android', '.stamp')  # android_res.py then fills the class folders again
if os.path.exists(stamp):
    os.remove(stamp)
count = 0
for root in ('src/main/java', 'stubs/src/main/java'):
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            full = os.path.join(d, f)
            rel = os.path.relpath(full, base)
            if rel in exact or rel.startswith(folders):
                continue
            dst = os.path.join(out, root.split('/')[0], os.path.relpath(full, top))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(full, dst)
            count += 1
print('[sources] %d sources linked, %d exclusion entries' % (count, len(excluded)))
