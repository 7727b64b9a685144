# Resolves the home of the WebSphere SDK named sdkName from its descriptor
# <wasHome>/properties/sdk/<sdkName>.properties, where ${WAS_INSTALL_ROOT} stands for wasHome, and
# writes it as the first line of outFile. With no such descriptor or key it writes no path.
# wsadmin sets sdkName, wasHome and outFile.
import os

from java.io import FileInputStream
from java.util import Properties

descriptor = os.path.join(wasHome, 'properties', 'sdk', sdkName + '.properties')
javaHome = None
if os.path.isfile(descriptor):
    sdkProperties = Properties()
    stream = FileInputStream(descriptor)
    try:
        sdkProperties.load(stream)
    finally:
        stream.close()
    javaHome = sdkProperties.getProperty('com.ibm.websphere.sdk.location.' + sdkName)

out = open(outFile, 'w')
try:
    if javaHome is not None:
        out.write(javaHome.replace('${WAS_INSTALL_ROOT}', wasHome) + '\n')
finally:
    out.close()
