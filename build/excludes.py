#!/usr/bin/env python3
"""Writes pom.xml's compiler excludes: every first-commit Java file that build/included.txt does not
name (a path under src/main/java, or a folder ending in /**) stays out of the build. A folder whose
files all stay out is excluded whole. Run from the project's root after editing build/included.txt."""
import os, re, subprocess

ROOT = "src/main/java/"
FIRST = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True,
                       text=True, check=True).stdout.split()[-1]
first = {p[len(ROOT):] for p in subprocess.run(["git", "ls-tree", "-r", "--name-only", FIRST, ROOT],
         capture_output=True, text=True, check=True).stdout.split("\n") if p.endswith(".java")}
rules = [l.strip() for l in open("build/included.txt") if l.strip() and not l.startswith("#")]

def included(path):
    return any(path.startswith(r[:-2]) if r.endswith("/**") else path == r for r in rules)

now = set()
for d, _, files in os.walk(ROOT):
    now.update(os.path.join(d, f)[len(ROOT):] for f in files if f.endswith(".java"))
out = {p for p in first & now if not included(p)}
kept = now - out

def folders(p):
    parts = p.split("/")[:-1]
    return ["/".join(parts[:i]) for i in range(1, len(parts) + 1)]

busy = {f for p in kept for f in folders(p)}
lines = set()
for p in out:
    whole = [f for f in folders(p) if f not in busy]
    lines.add(whole[0] + "/**" if whole else p)
xml = "".join(f"            <exclude>{l}</exclude>\n" for l in sorted(lines))
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)",
             lambda m: m.group(1) + xml + m.group(2).lstrip("\n"), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(out)} first-commit files excluded in {len(lines)} lines; {len(kept)} built")
