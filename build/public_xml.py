#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every constant of the resource constant classes
(and the three ids SplashActivity reads through R) to its value, for each resource that exists
in src/main/res. aapt refuses a public entry whose resource is missing, so only those are listed."""
import os, re, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java = os.path.join(base, "src/main/java/core/android/business")
res = os.path.join(base, "src/main/res")
CLASSES = {"AnimResources": "anim", "ColorResources": "color", "DimenRes": "dimen",
           "DrawableRes": "drawable", "ArrayResources": "array", "LayoutIds": "layout",
           "ResourceIds": "id"}
# Read through com.pellarel.market.lite.R; the gaps in the numbering hold them.
EXTRA = [("drawable", "splash1", 0x7f0200dc), ("layout", "activity_main", 0x7f030004),
         ("id", "splashImageView", 0x7f0b0065)]

def constants(cls):
    text = open(os.path.join(java, cls + ".java")).read()
    for name, value in re.findall(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", text):
        yield name, int(value, 0)

def defined():
    found = set()
    for folder in os.listdir(res):
        kind = folder.split("-")[0]
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if kind != "values":
                found.add((kind, f.split(".")[0]))
                if f.endswith(".xml"):
                    for i in re.findall(r'@\+id/(\w+)', open(path).read()):
                        found.add(("id", i))
                continue
            text = open(path).read()
            for attrs in re.findall(r'<item\s([^>]*)>', text):
                typed, name = re.search(r'type="(\w+)"', attrs), re.search(r'name="(\w+)"', attrs)
                if typed and name:
                    found.add((typed.group(1), name.group(1)))
            for tag, name in re.findall(r'<(\w[\w-]*)\s+name="(\w+)"', text):
                found.add(({"string-array": "array", "declare-styleable": "styleable"}.get(tag, tag), name))
    return found

have = defined()
entries = [(kind, name, value) for cls, kind in CLASSES.items() for name, value in constants(cls)] + EXTRA
lines = ['<?xml version="1.0" encoding="utf-8"?>',
         "<!-- Written by build/public_xml.py from the resource constant classes: do not edit. -->",
         "<resources>"]
for kind, name, value in sorted(entries, key=lambda e: e[2]):
    if (kind, name) in have:
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
lines.append("</resources>")
out = os.path.join(res, "values/public.xml")
text = "\n".join(lines) + "\n"
if not os.path.exists(out) or open(out).read() != text:
    open(out, "w").write(text)
