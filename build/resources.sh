#!/usr/bin/env bash
# Links the app's and the libraries' resources with aapt v1 (shared/BUILD-NOTES.md), run by Maven at generate-sources:
# unpacks each AAR (copied to target/aars by Maven) and its classes into target/classes, rewrites copies of the library res that aapt v1 cannot read,
# keeps the ids of the committed R.java through a generated public.xml, and writes aapt's library R classes
# and the resource apk that Robolectric reads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/libres $T/generated-res/values $T/generated-sources/r $T/test-classes/com/android/tools
packages=()
resdirs=()
for file in $T/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar=$T/aar/$name/
  [ -d "$aar" ] && [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -qo "$file" -d "$aar"; }
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d $T/classes
  done
  [ -f "$aar"AndroidManifest.xml ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
  if [ -d "$aar"res ]; then
    rm -rf "$T/libres/$name" && cp -r "$aar"res "$T/libres/$name"
    find "$T/libres/$name" -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/"@id\//"@+id\//g' \
      -e 's/<attr format="[^"]*" name="android:\([A-Za-z]*\)"/<attr name="android:\1"/g' \
      -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' {} +
    resdirs+=(-S "$T/libres/$name")
  fi
done
# public.xml from the committed R.java, so that aapt gives each resource the id R.java holds. aapt v1 keeps type 1 for
# attr, where R.java has anim: the anims are linked as type 4, and swaptypes.py swaps types 1 and 4 after linking.
awk '/public static final class/ {type=$5} /public static final int/ {gsub(/;/,"",$7); id=$7; if (type=="anim") id+=3*65536
  printf "  <public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, $5, id}' \
  src/main/java/com/map/schoolbus/R.java | { echo '<resources>'; cat; echo '</resources>'; } > $T/generated-res/values/public.xml
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.map.schoolbus$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -S $T/generated-res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
rm -f $T/generated-sources/r/com/map/schoolbus/R.java
python3 build/swaptypes.py $T/resources.ap_ 4
find $T/generated-sources/r -name R.java -exec sed -i -e 's/0x7f01/0x7fXX/g' -e 's/0x7f04/0x7f01/g' -e 's/0x7fXX/0x7f04/g' {} +
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.map.schoolbus
PROPS
