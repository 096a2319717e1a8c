#!/bin/bash
# Unpack the classes of each AAR into target/classes, make R for the app and the libraries, package the resources.
set -e
T=target; mkdir -p $T/classes $T/aar-classes $T/generated-sources/r
RES=(); PK=()
for a in $T/aar/*.aar; do n=${a%.aar}; if [ ! -d $n ] || [ $a -nt $n ]; then rm -rf $n; unzip -qo $a -d $n; fi; done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && for c in classes aar-classes; do (cd $T/$c && unzip -qo ../../$d/classes.jar -x 'META-INF/*'); done
  # aapt v1 reads no bare <id> tags (newer lifecycle AARs use them): write them as id items.
  [ -d $d/res/values ] && sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' $d/res/values/values.xml
  [ -d $d/res ] && RES+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && PK+=($p)
done
# SmartRefreshLayout's classes still name the support library: map them to AndroidX, as jetifier would.
java -cp $T/tools/asm.jar:$T/tools/asm-commons.jar build-tools/Jetify.java $T/classes/com/scwang $T/aar-classes/com/scwang
EXTRA=$(IFS=:; echo "${PK[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dormetia.xiaojingling.newsi
P
