#!/bin/bash
# Build step for the Android parts that Maven has no plug-in for (run by exec-maven-plugin in
# generate-sources): unpacks the AARs that copy-dependencies put into target/aar, puts their
# classes into target/classes, runs Debian's aapt over src/main/res and the AARs' res/ (R.java into
# target/generated-sources/r, the compiled resources into target/resources.ap_), and makes the
# backend stand-in's key and trust stores.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

for dir in $T/aar $T/aar-test; do
  for a in $dir/*.aar; do
    [ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"
  done
done
# aapt v1 reads no <id name=".."/> tag (lifecycle and savedstate use it): the same id as an item.
sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' $T/aar/*/res/values/values.xml
mkdir -p $T/classes
for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d $T/classes
done

res="" pkgs=""
for d in $T/aar/*/; do
  [ -d "$d"res ] && res="$res -S ${d}res"
  p=$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | cut -d'"' -f2)
  # androidx.cardview.R is first-commit code (src/main/java) with fixed ids: aapt makes no second one.
  [ -n "$p" ] && [ "$p" != androidx.cardview ] && pkgs="$pkgs:$p"
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${pkgs#:}"

mkdir -p $T/stub-keys
if [ ! -f $T/stub-keys/trust.p12 ]; then
  san=$(tr ' ' '\n' < stubs/hosts | grep '\.example$' | sed 's/^/dns:/' | paste -sd,)
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=service.example \
    -ext "SAN=$san" -keystore $T/stub-keys/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias backend -keystore $T/stub-keys/server.p12 -storepass changeit -file $T/stub-keys/backend.crt
  keytool -importcert -noprompt -alias backend -file $T/stub-keys/backend.crt -keystore $T/stub-keys/trust.p12 \
    -storetype PKCS12 -storepass changeit
fi
