#!/usr/bin/env bash
# Android part of the Maven build (phase initialize): unpacks the AARs that maven-dependency-plugin
# copied to target/aar, puts their classes on the class path (target/classes, target/test-classes),
# makes their resources readable for Debian's aapt, runs aapt over src/main/res + the AARs' res
# (R.java for every package, target/pfront.ap_) and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
X=$T/aar-x
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $X

unpack() { # $1 = aar, $2 = class folder
  local d=$X/$(basename "$1" .aar)
  [ -d "$d" ] && return 0
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
  if [ -d "$d/res" ]; then
    rm -rf "$d"/res/*-v3?
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s{(<attr\b[^>]*>)}{my $t=$1; $t=~s/\s+format="[^"]*"// if $t=~/name="android:/; $t}ge;
      s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item type="dimen" name="$1" format="fraction">$2<\/item>/g;
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<macro\b[^>]*>.*?<\/macro>//gs;' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
  return 0
}
for a in $T/aar/main/*/*.aar; do unpack "$a" $T/classes; done
for a in $T/aar/test/*/*.aar; do [ -d "$X/$(basename "$a" .aar)" ] || unpack "$a" $T/test-classes; done

SUM=$(cat $(find src/main/res src/main/AndroidManifest.xml src/main/assets -type f 2>/dev/null | sort) /dev/null | md5sum)
if [ ! -f $T/pfront.ap_ ] || [ "$(cat $T/res.sum 2>/dev/null)" != "$SUM" ]; then
  ARGS=(-S src/main/res) PKGS=com.welsalia.common
  for d in $X/*; do
    [ -d "$d/res" ] && ARGS+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  done
  [ -d src/main/assets ] && ARGS+=(-A src/main/assets)
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${ARGS[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/pfront.ap_ --extra-packages "$PKGS"
  echo "$SUM" > $T/res.sum
fi

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/pfront.ap_
android_custom_package=com.bririvik.pfront
CONF
