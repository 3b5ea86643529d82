// titleurl and cmpnameUrl come in the query as Base64 of UTF-8 text (UserWebViewActivity)
function param(name) {
  var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
  try { return m ? decodeURIComponent(escape(atob(decodeURIComponent(m[1]).replace(/\s/g, '')))) : ''; } catch (e) { return ''; }
}
var names = {title: param('titleurl'), company: param('cmpnameUrl')};
document.getElementById('title').textContent = names.title;
for (var k in names) {
  var els = document.getElementsByClassName(k);
  for (var i = 0; i < els.length; i++) els[i].textContent = names[k];
}
