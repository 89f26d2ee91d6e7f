-- The question bank that ships with the app; the build turns it into assets/nurse_tiku.sqlite.
-- Tables and columns are those QuestionDatabase reads; the rows are short samples.

CREATE TABLE kaoyan_CHAPTER_TABNAME (title TEXT, chapter_id TEXT, parent_id TEXT, sort TEXT, is_del TEXT, ctime TEXT, type TEXT, unit TEXT, year TEXT, chapter_type TEXT);
CREATE TABLE kaoyan_QUESTION_TABNAME (chapter_parent_id TEXT, question_id TEXT, number_number TEXT, s_num TEXT, chapter_id TEXT, title TEXT, chapter_title TEXT, answer TEXT, blanks_answer TEXT, type TEXT, explain TEXT, error INTEGER, collection INTEGER, unit TEXT);
CREATE TABLE kaoyan_NEWANSER_TABLENAME (question_id TEXT, key TEXT, value TEXT);
CREATE TABLE nurse_CHAPTER_TABNAME (title TEXT, chapter_id TEXT, parent_id TEXT, sort TEXT, is_del TEXT, ctime TEXT, type TEXT, unit TEXT, year TEXT, chapter_type TEXT);
CREATE TABLE nurse_QUESTION_TABNAME (chapter_parent_id TEXT, question_id TEXT, number_number TEXT, s_num TEXT, chapter_id TEXT, title TEXT, chapter_title TEXT, answer TEXT, blanks_answer TEXT, type TEXT, explain TEXT, error INTEGER, collection INTEGER, unit TEXT);
CREATE TABLE nurse_NEWANSER_TABLENAME (question_id TEXT, key TEXT, value TEXT);
CREATE TABLE three_CHAPTER_TABNAME (title TEXT, chapter_id TEXT, parent_id TEXT, sort TEXT, is_del TEXT, ctime TEXT, type TEXT, unit TEXT, year TEXT, chapter_type TEXT);
CREATE TABLE three_QUESTION_TABNAME (chapter_parent_id TEXT, question_id TEXT, number_number TEXT, s_num TEXT, chapter_id TEXT, title TEXT, chapter_title TEXT, answer TEXT, blanks_answer TEXT, type TEXT, explain TEXT, error INTEGER, collection INTEGER, unit TEXT);
CREATE TABLE three_NEWANSER_TABLENAME (question_id TEXT, key TEXT, value TEXT);
CREATE TABLE nursing_CHAPTER_TABNAME (title TEXT, chapter_id TEXT, parent_id TEXT, sort TEXT, is_del TEXT, ctime TEXT, type TEXT, unit TEXT, year TEXT, chapter_type TEXT);
CREATE TABLE nursing_QUESTION_TABNAME (chapter_parent_id TEXT, question_id TEXT, number_number TEXT, s_num TEXT, chapter_id TEXT, title TEXT, chapter_title TEXT, answer TEXT, blanks_answer TEXT, type TEXT, explain TEXT, error INTEGER, collection INTEGER, unit TEXT);
CREATE TABLE nursing_NEWANSER_TABLENAME (question_id TEXT, key TEXT, value TEXT);
CREATE TABLE snurse_CHAPTER_TABNAME (title TEXT, chapter_id TEXT, parent_id TEXT, sort TEXT, is_del TEXT, ctime TEXT, type TEXT, unit TEXT, year TEXT, chapter_type TEXT);
CREATE TABLE snurse_QUESTION_TABNAME (chapter_parent_id TEXT, question_id TEXT, number_number TEXT, s_num TEXT, chapter_id TEXT, title TEXT, chapter_title TEXT, answer TEXT, blanks_answer TEXT, type TEXT, explain TEXT, error INTEGER, collection INTEGER, unit TEXT);
CREATE TABLE snurse_NEWANSER_TABLENAME (question_id TEXT, key TEXT, value TEXT);
CREATE TABLE hushi_NEWS (title TEXT, img TEXT, content TEXT, type INTEGER);

-- Chapters of every subject: two top-level chapters (parent_id '0'), two sub-chapters each, and
-- how many questions each sub-chapter holds (n). kaoyan's top chapter ids are HlKyActivity's
-- levelKeys.
CREATE TEMP TABLE chapter (prefix TEXT, title TEXT, chapter_id TEXT, parent_id TEXT, n INTEGER);
INSERT INTO chapter VALUES
  ('kaoyan', '基础护理学', '100', '0', 0), ('kaoyan', '生命体征的评估', '101', '100', 45), ('kaoyan', '给药护理', '102', '100', 25),
  ('kaoyan', '内科护理学', '118', '0', 0), ('kaoyan', '呼吸系统疾病', '119', '118', 20), ('kaoyan', '循环系统疾病', '120', '118', 15),
  ('nurse', '基础护理知识', '200', '0', 0), ('nurse', '清洁与舒适', '201', '200', 6), ('nurse', '饮食与营养', '202', '200', 6),
  ('nurse', '外科护理', '210', '0', 0), ('nurse', '围手术期护理', '211', '210', 6), ('nurse', '烧伤护理', '212', '210', 6),
  ('three', '基础理论', '300', '0', 0), ('three', '人体解剖', '301', '300', 6), ('three', '生理学', '302', '300', 6),
  ('three', '基本技能', '310', '0', 0), ('three', '无菌技术', '311', '310', 6), ('three', '静脉输液', '312', '310', 6),
  ('nursing', '护理学基础', '400', '0', 0), ('nursing', '医院环境', '401', '400', 6), ('nursing', '病人入院护理', '402', '400', 6),
  ('nursing', '儿科护理', '410', '0', 0), ('nursing', '新生儿护理', '411', '410', 6), ('nursing', '小儿腹泻', '412', '410', 6),
  ('snurse', '护理管理', '500', '0', 0), ('snurse', '质量管理', '501', '500', 6), ('snurse', '人力资源管理', '502', '500', 6),
  ('snurse', '妇产科护理', '510', '0', 0), ('snurse', '妊娠期护理', '511', '510', 6), ('snurse', '分娩期护理', '512', '510', 6);

-- Questions: type 1 single choice (A to D, B right), 2 multiple choice (A to E, "A, C" right, as
-- ExamAdapter writes an answer), 3 true/false (A 正确 right); every fourth one is in a real-exam
-- unit.
CREATE TEMP TABLE question AS
WITH RECURSIVE k(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM k WHERE i < 45)
SELECT c.prefix, c.parent_id AS chapter_parent_id, c.chapter_id * 100 + i AS question_id, i, c.chapter_id,
       c.title AS chapter_title, (i - 1) % 3 + 1 AS type, CASE WHEN i % 4 = 0 THEN '2020年真题' ELSE '' END AS unit
FROM chapter c JOIN k ON k.i <= c.n;
CREATE TEMP TABLE row AS
SELECT prefix, chapter_parent_id, question_id, i AS number_number, i AS s_num, chapter_id,
  chapter_title || '第' || i || '题：' || CASE type WHEN 1 THEN '病人出现异常时护士首先应做什么？' WHEN 2 THEN '下列哪些属于正确的护理措施？' ELSE '护理操作前应核对病人信息。' END AS title,
  chapter_title, CASE type WHEN 1 THEN 'B' WHEN 2 THEN 'A, C' ELSE 'A' END AS answer, '' AS blanks_answer,
  type, CASE type WHEN 1 THEN '应先评估病人情况，再采取措施。' WHEN 2 THEN '保持呼吸道通畅并密切观察病情变化。' ELSE '核对是护理操作的基本要求。' END AS explain, 0 AS error, 0 AS collection, unit
FROM question;

CREATE TEMP TABLE answer AS
SELECT q.prefix, q.question_id, o.key, o.value FROM question q JOIN (
  SELECT 1 AS type, 'A' AS key, '立即通知医生' AS value UNION ALL SELECT 1, 'B', '先评估病人情况' UNION ALL
  SELECT 1, 'C', '继续观察' UNION ALL SELECT 1, 'D', '暂不处理' UNION ALL
  SELECT 2, 'A', '保持呼吸道通畅' UNION ALL SELECT 2, 'B', '限制一切活动' UNION ALL SELECT 2, 'C', '密切观察病情变化' UNION ALL
  SELECT 2, 'D', '停止全部饮食' UNION ALL SELECT 2, 'E', '不必记录' UNION ALL
  SELECT 3, 'A', '正确' UNION ALL SELECT 3, 'B', '错误') o ON o.type = q.type;


INSERT INTO kaoyan_CHAPTER_TABNAME SELECT title, chapter_id, parent_id, chapter_id, '0', '2020-01-01', prefix, '', '2020', '1' FROM chapter WHERE prefix = 'kaoyan';
INSERT INTO kaoyan_QUESTION_TABNAME SELECT chapter_parent_id, question_id, number_number, s_num, chapter_id, title, chapter_title, answer, blanks_answer, type, explain, error, collection, unit FROM row WHERE prefix = 'kaoyan' ORDER BY question_id;
INSERT INTO kaoyan_NEWANSER_TABLENAME SELECT question_id, key, value FROM answer WHERE prefix = 'kaoyan' ORDER BY question_id, key;
INSERT INTO nurse_CHAPTER_TABNAME SELECT title, chapter_id, parent_id, chapter_id, '0', '2020-01-01', prefix, '', '2020', '1' FROM chapter WHERE prefix = 'nurse';
INSERT INTO nurse_QUESTION_TABNAME SELECT chapter_parent_id, question_id, number_number, s_num, chapter_id, title, chapter_title, answer, blanks_answer, type, explain, error, collection, unit FROM row WHERE prefix = 'nurse' ORDER BY question_id;
INSERT INTO nurse_NEWANSER_TABLENAME SELECT question_id, key, value FROM answer WHERE prefix = 'nurse' ORDER BY question_id, key;
INSERT INTO three_CHAPTER_TABNAME SELECT title, chapter_id, parent_id, chapter_id, '0', '2020-01-01', prefix, '', '2020', '1' FROM chapter WHERE prefix = 'three';
INSERT INTO three_QUESTION_TABNAME SELECT chapter_parent_id, question_id, number_number, s_num, chapter_id, title, chapter_title, answer, blanks_answer, type, explain, error, collection, unit FROM row WHERE prefix = 'three' ORDER BY question_id;
INSERT INTO three_NEWANSER_TABLENAME SELECT question_id, key, value FROM answer WHERE prefix = 'three' ORDER BY question_id, key;
INSERT INTO nursing_CHAPTER_TABNAME SELECT title, chapter_id, parent_id, chapter_id, '0', '2020-01-01', prefix, '', '2020', '1' FROM chapter WHERE prefix = 'nursing';
INSERT INTO nursing_QUESTION_TABNAME SELECT chapter_parent_id, question_id, number_number, s_num, chapter_id, title, chapter_title, answer, blanks_answer, type, explain, error, collection, unit FROM row WHERE prefix = 'nursing' ORDER BY question_id;
INSERT INTO nursing_NEWANSER_TABLENAME SELECT question_id, key, value FROM answer WHERE prefix = 'nursing' ORDER BY question_id, key;
INSERT INTO snurse_CHAPTER_TABNAME SELECT title, chapter_id, parent_id, chapter_id, '0', '2020-01-01', prefix, '', '2020', '1' FROM chapter WHERE prefix = 'snurse';
INSERT INTO snurse_QUESTION_TABNAME SELECT chapter_parent_id, question_id, number_number, s_num, chapter_id, title, chapter_title, answer, blanks_answer, type, explain, error, collection, unit FROM row WHERE prefix = 'snurse' ORDER BY question_id;
INSERT INTO snurse_NEWANSER_TABLENAME SELECT question_id, key, value FROM answer WHERE prefix = 'snurse' ORDER BY question_id, key;

-- Articles: type 1 in the home page's horizontal list, type 2 in the vertical one; the last has no
-- content.
INSERT INTO hushi_NEWS VALUES
  ('护士资格考试报名须知', '', '<p>报名时间为每年<b>12月</b>，请按时提交材料。</p>', 1),
  ('考前复习计划', '', '<p>按章节复习，每天练习<b>50</b>题。</p>', 1),
  ('如何测量血压', '', '<h3>测量步骤</h3><p>病人安静休息5分钟后测量。</p>', 2),
  ('静脉输液的注意事项', '', '<p>严格执行<b>无菌操作</b>，注意观察输液反应。</p>', 2),
  ('护理新闻预告', '', NULL, 2);
