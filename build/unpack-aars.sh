#!/usr/bin/env bash
# Unpacks each target/aar/NAME.aar (copied there by build/libs) into target/aar/NAME.
set -euo pipefail
cd "$(dirname "$0")/../target/aar"
for f in *.aar; do
  d=${f%.aar}
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "../$f" classes.jar AndroidManifest.xml res 2>/dev/null || true)
    [ -f "$d/classes.jar" ] || (cd "$d" && jar cf classes.jar -C /dev/null . 2>/dev/null || true)
    # aapt2 writes ids as <id name="x"/>; Debian's aapt (aapt1) reads <item type="id" name="x"/>.
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
    # android:lStar (API 31) is unknown to the API 29 framework that aapt links against: it becomes an
    # attribute of the library's own, and build/aapt.sh gives R the field name that core reads.
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<attr name="android:lStar"/>#<attr name="lStar" format="float"/>#g; s#<attr format="float" name="android:lStar"/>#<attr name="lStar" format="float"/>#g' {} +
    touch "$d/.done"
  fi
done
