#!/bin/bash
# Starts the Eclipse 2024-09 IDE (assembled under target/eclipse from Maven Central) with the plug-in.
#   ./run.sh        build the bundle when needed, start the IDE on $DISPLAY
#   ./run.sh test   mvn package (Surefire tests), then the *WorkbenchTest classes inside the IDE
set -e
cd "$(dirname "$0")"
E=$PWD/target/eclipse

bundle=$(ls target/*.jar 2>/dev/null | head -1)
if [ "$1" = test ]; then
	mvn -B -ntp package
elif [ -z "$bundle" ] || [ -n "$(find pom.xml src/main -newer "$bundle" | head -1)" ]; then
	mvn -B -q -ntp package -DskipTests
fi
bundle=$PWD/$(ls target/*.jar | head -1)

# the IDE: Eclipse jars, the bundles they miss, the plain jars wrapped as bundles by bnd
if [ ! -f "$E/bundles.txt" ]; then
	rm -rf "$E"
	mvn -B -q -ntp dependency:copy-dependencies@ide dependency:copy@ide-extra
	cd "$E/plugins"
	while read -r name bsn version; do
		printf 'Import-Package: *;resolution:=optional\nExport-Package: *;version=%s\n' "$version" > ../tools/wrap.bnd
		java -jar ../tools/bnd.jar wrap -b "$bsn" -v "$version" -p ../tools/wrap.bnd -o "$bsn-$version.jar" "$name.jar"
		rm "$name.jar"
	done <<-EOF
		batik-css-1.17 org.apache.batik.css 1.17.0
		batik-util-1.17 org.apache.batik.util 1.17.0
		batik-i18n-1.17 org.apache.batik.i18n 1.17.0
		batik-constants-1.17 org.apache.batik.constants 1.17.0
		batik-shared-resources-1.17 org.apache.batik.shared.resources 1.17.0
		xmlgraphics-commons-2.9 org.apache.xmlgraphics 2.9.0
		xml-apis-ext-1.3.04 org.w3c.css.sac 1.3.0
		commons-jxpath-1.3 org.apache.commons.jxpath 1.3.0
	EOF
	ls | grep -v '^org\.eclipse\.osgi-[0-9]' | sed -e "s|^|reference:file:$E/plugins/|" \
		-e '/\/\(org\.apache\.felix\.scr\|org\.eclipse\.equinox\.common\|org\.eclipse\.equinox\.event\)-[0-9]/s/$/@2:start/' \
		-e '/\/org\.eclipse\.core\.runtime-[0-9]/s/$/@start/' | paste -sd, > ../bundles.txt.tmp
	mv ../bundles.txt.tmp ../bundles.txt
	cd - > /dev/null
fi

# ide CONFIG_DIR WORKSPACE EXTRA_BUNDLES [JAVA_OPTIONS...]: writes config.ini and runs the IDE ($watchdog before java)
ide() {
	mkdir -p "$1"
	printf 'osgi.bundles=%s%s\nosgi.bundles.defaultStartLevel=4\neclipse.application=org.eclipse.ui.ide.workbench\n' \
		"$(cat "$E/bundles.txt")" "$3" > "$1/config.ini"
	$watchdog java "${@:4}" -Dosgi.framework="file:$(ls "$E"/plugins/org.eclipse.osgi-[0-9]*.jar)" -jar "$E/tools/launcher.jar" \
		-configuration "file:$1/" -data "$2" -clean -consoleLog -nosplash
}

if [ "$1" != test ]; then
	ide "$E/configuration" "$PWD/target/workspace" ",reference:file:$bundle"
	exit
fi

# the test fragment: test classes, fragment.xml, JUnit on its Bundle-ClassPath
rm -rf target/test-fragment target/test-workspace
mkdir -p target/test-fragment
jar --create --file target/test-fragment/tests.jar --manifest src/test/fragment/META-INF/MANIFEST.MF \
	-C target/test-classes . -C src/test/fragment fragment.xml -C "$E/tools" lib
watchdog="timeout -k 10 300"
ide "$PWD/target/test-fragment/configuration" "$PWD/target/test-workspace" \
	",reference:file:$bundle,reference:file:$PWD/target/test-fragment/tests.jar" \
	"-Djp.gr.java_conf.dev240k.mixedcalc.home=$(mktemp -d)"
