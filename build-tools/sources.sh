#!/usr/bin/env bash
# kotlinc takes whole source folders and has no excludes: this mirrors src/main/java and stubs/ into
# target/sources/{main,stubs} without the files that pom.xml's maven-compiler-plugin <excludes> leave out,
# so that kotlinc and javac build the same set of sources.
#   bash build-tools/kotlin-sources.sh <basedir> <target>
set -euo pipefail
base=$1 out=$2/sources
rm -rf "$out"; mkdir -p "$out/main" "$out/stubs"
python3 - "$base" "$out" <<'PY'
import os, re, shutil, sys
base, out = sys.argv[1:3]
pom = open(os.path.join(base, 'pom.xml')).read()
block = re.search(r'Sources left out of the build.*?<excludes>(.*?)</excludes>', pom, re.S)
pats = re.findall(r'<exclude>([^<]+)</exclude>', block.group(1)) if block else []
def rx(p):
    s = re.escape(p).replace(r'\*\*/', '(?:.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*')
    return re.compile(s + '$')
rxs = [rx(p) for p in pats]
for root in ('src/main/java', 'stubs'):
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            rel = os.path.relpath(os.path.join(d, f), top)
            if any(r.match(rel) for r in rxs):
                continue
            dst = os.path.join(out, 'main' if root == 'src/main/java' else 'stubs', rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(os.path.join(d, f), dst)
PY
