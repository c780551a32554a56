#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml and public.xml so that aapt gives every resource written under
src/main/res the id that the checked-in R classes hold. Run it after adding or removing a resource."""
import glob, os, re, xml.etree.ElementTree as ET

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
RES = os.path.join(ROOT, "src/main/res")
R_JAVA = os.path.join(ROOT, "src/main/java/com/dradelio/mozido/shared/R.java")
GENERATED = ("ids.xml", "public.xml")

ids, kind = {}, None
for line in open(R_JAVA, encoding="utf-8"):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r"\s*public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
    if m and kind != "styleable":
        ids[(kind, m.group(1))] = m.group(2)

TAGS = {"string": "string", "color": "color", "array": "array", "string-array": "array",
        "integer-array": "array", "style": "style", "attr": "attr", "dimen": "dimen",
        "bool": "bool", "integer": "integer"}
defined, layout_ids = set(), set()
for path in glob.glob(os.path.join(RES, "values*", "*.xml")):
    if os.path.basename(path) in GENERATED:
        continue
    for el in ET.parse(path).getroot().iter():
        name = el.get("name")
        if not name:
            continue
        if el.tag == "item" and el.get("type"):
            defined.add((el.get("type"), name))
        elif el.tag in TAGS and ":" not in name:
            defined.add((TAGS[el.tag], name))
for folder in glob.glob(os.path.join(RES, "*")):
    kind = os.path.basename(folder).split("-")[0]
    if kind == "values":
        continue
    for path in glob.glob(os.path.join(folder, "*")):
        defined.add((kind, os.path.basename(path).split(".")[0]))
        if path.endswith(".xml"):
            layout_ids.update(re.findall(r"@\+id/(\w+)", open(path, encoding="utf-8").read()))

new_ids = sorted(n for n in layout_ids if ("id", n) in ids and ("id", n) not in defined)
with open(os.path.join(RES, "values", "ids.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    out.writelines('    <item type="id" name="%s"/>\n' % n for n in new_ids)
    out.write("</resources>\n")
defined.update(("id", n) for n in new_ids)

missing = []
with open(os.path.join(RES, "values", "public.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined):
        key = (kind, name.replace(".", "_"))
        if key in ids:
            out.write('    <public type="%s" name="%s" id="%s"/>\n' % (kind, name, ids[key]))
        else:
            missing.append("%s/%s" % (kind, name))
    out.write("</resources>\n")
if missing:
    print("not in R (not pinned):", " ".join(missing))
