# Unpacks the AARs into the build, runs aapt over the app's and their resources (R classes and the
# resources apk), and tells Robolectric where the manifest and the compiled resources are.
set -e
cd "$(dirname "$0")"
T=${1:-$PWD/target}
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P=""
J=""
for f in $T/aars/*.aar; do
  d=${f%.aar}; mkdir -p $d; unzip -qo $f -d $d
  # a library built on the old support library gets its class names moved to androidx (jetifier)
  if [ -f $d/classes.jar ] && unzip -p $d/classes.jar | grep -aq 'android/support/' && ! unzip -p $d/classes.jar | grep -aq 'androidx/'; then
    J="$J $d/classes.jar $d/classes-jetified.jar"
  fi
done
[ -n "$J" ] && java -cp "$T/jetifier/*" Jetify.java $J
for f in $T/aars/*.aar; do
  d=${f%.aar}
  c=$d/classes.jar; [ -f $d/classes-jetified.jar ] && c=$d/classes-jetified.jar
  [ -f $c ] && unzip -qo $c -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages ${P#:} -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.belvivia.bba
P
