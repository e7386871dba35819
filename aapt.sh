# Run by the build: puts each AAR's classes in target/classes and links the app's resources
# with theirs by aapt into target/app.apk (with R in target/gen), which Robolectric loads.
set -e
cd target
mkdir -p classes gen test-classes/com/android/tools
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || R="$R -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $R \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages ${P#:} -F app.apk
echo android_resource_apk=target/app.apk > test-classes/com/android/tools/test_config.properties
