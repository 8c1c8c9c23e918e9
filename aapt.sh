#!/bin/sh
# Puts the Android libraries (.aar) into the build: their classes into target/classes, their res/ beside
# src/main/res into one resource table (target/resources.ap_) and the R classes (Debian's aapt 1).
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes
res=""; pkgs=""
for a in $T/aars/*.aar; do
    d=$T/aar/$(basename $a .aar)
    unzip -q -o $a -d $d
    [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes
    [ -n "$(ls $d/res 2>/dev/null)" ] || continue
    # what aapt 1 does not take: <id name=, a format on android: attrs, "@id/ not yet defined
    for f in $d/res/values*/*.xml; do
        sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' $f
    done
    for f in $(ls $d/res/layout*/*.xml 2>/dev/null); do sed -i 's|"@id/|"@+id/|g' $f; done
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages ${pkgs#:}
