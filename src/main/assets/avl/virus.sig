version=20130101.a
# Signature library of the antivirus engine: "md5=family/platform.type.var[categories]".
# The two AVL-TEST-SAMPLE entries match the engine's test files (the plain texts
# "AVL-TEST-SAMPLE-MALWARE" and "AVL-TEST-SAMPLE-RISKY").
ba540ed1a221d119976a83d7dce6c306=Trojan/Android.SmsSend.a[pay,sms]
04cb1b417b0781b23ee206df961bfb01=RiskWare/Android.AdPush.a[ads]
3f0d0a1c6e2b4d8f9a7c5e1b2d4f6a8c=Backdoor/Android.RemoteCtrl.b[rmt,bkd]
9b1e7c3a5d2f4e6a8c0b1d3f5a7c9e2b=Spyware/Android.Tracker.c[prv,spy]
c4a8e2f6b0d4a8c2e6f0b4d8a2c6e0f4=RiskWare/Android.Rooter.b[exp,rtt]
